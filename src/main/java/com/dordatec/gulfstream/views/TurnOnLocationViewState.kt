/*
 * Buffers calls meant for TurnOnLocationView. Every method builds an inner command holding its
 * arguments and lets viewCommands.beforeApply place it by its strategy. It then forwards the call
 * to each attached view, and only after that calls afterApply. Every command except the two
 * progress ones uses the one-execution strategy, so connection errors, empty-agreement notices,
 * agreement handling, logout and errors are each delivered once and then dropped from the queue.
 * Calls made while no view is attached wait in the queue until one attaches.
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

// Records each call as a command and forwards it to the attached views.
class `TurnOnLocationView$$State` : MvpViewState<TurnOnLocationView>(), TurnOnLocationView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves a one-execution command queued; forwarding
        // first and then calling afterApply is what removes it once a view has received it.
        if (hasNotView()) return
        for (view in views) view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<TurnOnLocationView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Takes no arguments, so its command is a bare marker that only triggers the view method.
     */
    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAgreementsIsEmpty()
        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<TurnOnLocationView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showAgreementsIsEmpty()
        }
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.handleAgreementsAndCheckTerminates(agreements)
        viewCommands.afterApply(command)
    }

    /**
     * Holds the same list reference it was given, so a queued delivery hands the view that list as
     * it stands when delivered.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<TurnOnLocationView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    /**
     * Logout is one-execution too, so a view attaching after it has been delivered is not logged
     * out again.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.logout()
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(info)
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<TurnOnLocationView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showError(info)
        }
    }

    /**
     * The String overload needs its own command class, ShowError1Command, though it reports the
     * same showError name.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<TurnOnLocationView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showError(message)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(mode)
        viewCommands.afterApply(command)
    }

    /**
     * The tag, not the method name, is the command's name here; it is shared with
     * DismissProgressCommand, so the tag-based strategy receives both under TAG_PROGRESS.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<TurnOnLocationView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand : ViewCommand<TurnOnLocationView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.dismissProgress()
        }
    }

    inner class LogoutCommand : ViewCommand<TurnOnLocationView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.logout()
        }
    }
}
