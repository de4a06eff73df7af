/*
 * Records each MonthlyFeeView call as a command in the Moxy view state's queue and forwards it to
 * every attached view. Each method builds its command, passes it to viewCommands.beforeApply,
 * returns early when no view is attached, and otherwise calls the same method on each view and
 * then afterApply. A view that attaches later is brought up to date from that queue, so the
 * strategy class given to each command decides whether a call survives. Most commands are
 * one-execution; only the progress pair uses a tag-based strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MonthlyFeeView$$State` : MvpViewState<MonthlyFeeView>(), MonthlyFeeView {

    /**
     * beforeApply runs before the view check so that a call made while no view is attached is
     * still queued; under the one-execution strategy it then reaches the first view that attaches
     * and is dropped.
     */
    override fun init(items: List<Payment>) {
        val command = InitCommand(items)
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped and the command stays queued until a view
        // attaches.
        if (hasNotView()) return

        views.forEach { it.init(items) }

        // afterApply lets the one-execution strategy drop the delivered command, so a view that
        // re-attaches later does not receive it again.
        viewCommands.afterApply(command)
    }

    override fun updateEmptyView(enabled: Boolean) {
        val command = UpdateEmptyViewCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateEmptyView(enabled) }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConnectionError(mode) }

        viewCommands.afterApply(command)
    }


    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.logout() }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAgreementsIsEmpty() }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(mode) }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.dismissProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Both showError overloads queue commands tagged "showError"; under one-execution handling
     * each call is still queued and delivered on its own.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(info) }

        viewCommands.afterApply(command)
    }

    /**
     * A null message is passed through to the views unchanged.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The tag passed to ViewCommand is the method name, and the strategy class controls how long
     * the command stays in the queue.
     */
    inner class InitCommand(val items: List<Payment>) : ViewCommand<MonthlyFeeView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.init(items)
        }
    }

    inner class UpdateEmptyViewCommand(val enabled: Boolean) : ViewCommand<MonthlyFeeView>("updateEmptyView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.updateEmptyView(enabled)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<MonthlyFeeView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<MonthlyFeeView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<MonthlyFeeView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<MonthlyFeeView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Show and dismiss progress carry the same tag "TAG_PROGRESS" and the same strategy, while
     * every other command here is tagged with its own method name. The strategy receives that
     * shared tag, which puts the two in one group.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<MonthlyFeeView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<MonthlyFeeView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<MonthlyFeeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<MonthlyFeeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showError(message)
        }
    }
}
