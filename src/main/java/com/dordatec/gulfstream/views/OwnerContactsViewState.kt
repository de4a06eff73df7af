/*
 * Buffers every OwnerContactsView call so a presenter can issue it while zero or several views are
 * attached. Each method wraps its arguments in a ViewCommand, lets that command's strategy update
 * the shared viewCommands queue through beforeApply, forwards the call to each attached view, then
 * calls afterApply. When no view is attached the method returns right after beforeApply, so
 * whatever the strategy queued is applied through the command's apply method once a view attaches.
 * The strategy class passed to each command decides what stays queued: AddToEndSingle keeps only
 * the newest command of that class, OneExecution removes a command once it has reached the views,
 * and Skip queues nothing.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `OwnerContactsView$$State` : MvpViewState<OwnerContactsView>(), OwnerContactsView {

    override fun init(items : List<Any>) {
        val command = InitCommand(items)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, the same as in every method below, so a OneExecution
        // command stays queued until the next attach rather than being lost.
        if (hasNotView()) return

        for (view in views) {
            view.init(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A repeat init call replaces the earlier queued InitCommand, so a reattached view receives
     * only the latest items list.
     */
    inner class InitCommand(val items : List<Any>) : ViewCommand<OwnerContactsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.init(items)
        }
    }

    override fun onBtnProgress() {
        val command = OnBtnProgressCommand()
        viewCommands.beforeApply(command)

        // Skip keeps nothing in viewCommands, so a call made while no view is attached is lost and
        // is not replayed later.
        if (hasNotView()) return

        for (view in views) {
            view.onBtnProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class OnBtnProgressCommand : ViewCommand<OwnerContactsView>("onBtnProgress", SkipStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.onBtnProgress()
        }
    }

    override fun exit(resultCode : Int?) {
        val command = ExitCommand(resultCode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit(resultCode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Kept in the queue until delivered, then removed by afterApply, so exit with its result code
     * reaches the attached views once even if requested while detached.
     */
    inner class ExitCommand(val resultCode : Int?) : ViewCommand<OwnerContactsView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.exit(resultCode)
        }
    }

    override fun updateAll() {
        val command = UpdateAllCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateAll()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries no data; repeated calls collapse to one queued UpdateAllCommand.
     */
    inner class UpdateAllCommand : ViewCommand<OwnerContactsView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.updateAll()
        }
    }

    /**
     * Inherited through AppView, like the methods below; these all use OneExecution except the two
     * progress methods.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode : ConnectionErrorActivity.Mode) : ViewCommand<OwnerContactsView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Queued like the other OneExecution commands, so a logout requested while detached still
     * reaches the next attached view.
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

    inner class LogoutCommand : ViewCommand<OwnerContactsView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.logout()
        }
    }

    /**
     * Each call queues its own command, so several calls made while detached are all delivered in
     * order on attach.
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

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<OwnerContactsView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<OwnerContactsView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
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
     * Uses the tag TAG_PROGRESS instead of the method name, the same tag DismissProgressCommand
     * uses, so the tag-based strategy sees show and dismiss under one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<OwnerContactsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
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

    inner class DismissProgressCommand : ViewCommand<OwnerContactsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<OwnerContactsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.showError(info)
        }
    }

    /**
     * Overload taking a nullable message; its command gets a separate class, ShowError1Command,
     * but keeps the tag showError, and null is passed through to each view unchanged.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(s)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val s: String?) : ViewCommand<OwnerContactsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OwnerContactsView) {
            view.showError(s)
        }
    }

}
