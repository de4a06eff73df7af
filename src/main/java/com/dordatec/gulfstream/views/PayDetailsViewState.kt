/*
 * Queues and forwards the AppView calls that PayDetailsView inherits, so a presenter can call them
 * with no view or several views attached. Every method builds a ViewCommand, passes it to
 * viewCommands.beforeApply, sends the call to each attached view, then calls afterApply; when no
 * view is attached it stops before the loop and afterApply. Such commands wait in viewCommands and
 * are applied to a view when one attaches. Every command here uses OneExecution, which removes a
 * command once delivered, except the two progress commands, which share the TAG_PROGRESS tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PayDetailsView$$State` : MvpViewState<PayDetailsView>(), PayDetailsView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        // Returning before afterApply leaves the OneExecution command queued, so it runs once on
        // the next attach instead of being dropped.
        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode : ConnectionErrorActivity.Mode) : ViewCommand<PayDetailsView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * A logout called before any view attaches is still delivered once a view attaches.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<PayDetailsView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.logout()
        }
    }

    /**
     * Several calls while detached each queue a command, and all are replayed in call order on
     * attach.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<PayDetailsView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    /**
     * Carries no data; if called twice while detached, two commands queue and both are applied.
     */
    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<PayDetailsView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showAgreementsIsEmpty()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * TAG_PROGRESS is shared with DismissProgressCommand rather than being the method name, so the
     * tag-based strategy sees both calls under one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<PayDetailsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand : ViewCommand<PayDetailsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.dismissProgress()
        }
    }

    /**
     * Overloaded with showError(String?) below; the two commands share the tag showError but
     * differ in class.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<PayDetailsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showError(info)
        }
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(s)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the nullable message as is, so a null reaches each view unchanged, both on a live call
     * and on replay.
     */
    inner class ShowError1Command(val s: String?) : ViewCommand<PayDetailsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showError(s)
        }
    }

}
