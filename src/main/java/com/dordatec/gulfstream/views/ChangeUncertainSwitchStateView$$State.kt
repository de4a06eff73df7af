/*
 * Mirrors the plug-state view state for the uncertain-switch screen, turning every view call into
 * a stored Moxy command. A call first passes its command to viewCommands.beforeApply, where the
 * command's strategy adds it to the queue or replaces an earlier entry. If no view is attached,
 * the method stops there and the command waits in the queue. Otherwise every attached view runs
 * the call, and afterApply lets the strategy drop commands that must execute only once. Views that
 * attach later are restored from whatever the queue still holds.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.ChangeUncertainSwitchStateViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this generated class name
class `ChangeUncertainSwitchStateView$$State` : MvpViewState<ChangeUncertainSwitchStateView>(), ChangeUncertainSwitchStateView {

    override fun init(model: ChangeUncertainSwitchStateViewModel) {
        val command = InitCommand(model)
        // beforeApply must come first: a presenter may call init before any view exists, and the
        // queued command is how that view gets initialised. Two detached calls, init(m1) then
        // init(m2), leave just InitCommand(m2) queued because AddToEndSingleStrategy evicts by
        // class.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        // hasNotView is true when no view is attached. The method then stops before afterApply, so
        // the exit command remains queued and fires on the next attach.
        if (hasNotView()) return

        for (view in views) {
            view.exit()
        }
        // For OneExecutionStateStrategy this removes the command after the views have run it, so
        // exit is not repeated on reattachment.
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        // Only a reference to agreements is stored, so changes made to that list before a later
        // view attaches are what that view sees.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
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

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is forwarded as is; the command stores it alongside its one-execution
     * strategy.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }


    /**
     * With AddToEndSingleStrategy only one InitCommand stays in the queue, always the latest, so a
     * recreated view is initialised with the newest model.
     */
    inner class InitCommand(val model: ChangeUncertainSwitchStateViewModel) : ViewCommand<ChangeUncertainSwitchStateView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.init(model)
    }

    inner class ExitCommand : ViewCommand<ChangeUncertainSwitchStateView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.exit()
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangeUncertainSwitchStateView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.showConnectionError(mode)
    }

    inner class LogoutCommand : ViewCommand<ChangeUncertainSwitchStateView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.logout()
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<ChangeUncertainSwitchStateView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChangeUncertainSwitchStateView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.showAgreementsIsEmpty()
    }

    /**
     * This command and DismissProgressCommand deliberately share the tag TAG_PROGRESS and the same
     * strategy class. That tag, not the method name, is what the strategy is given for both.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<ChangeUncertainSwitchStateView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.showProgress(arg0)
    }

    inner class DismissProgressCommand : ViewCommand<ChangeUncertainSwitchStateView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.dismissProgress()
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<ChangeUncertainSwitchStateView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.showError(arg0)
    }

    /**
     * Shares the tag showError with ShowErrorCommand, but as a separate class it carries the
     * nullable String argument of the other overload.
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<ChangeUncertainSwitchStateView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeUncertainSwitchStateView) = view.showError(arg0)
    }
}
