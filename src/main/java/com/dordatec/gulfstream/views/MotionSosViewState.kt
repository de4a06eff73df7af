/*
 * Implements MotionSosView as a Moxy view state that records every call as a ViewCommand and
 * forwards it to the attached views. Each override follows one order: build a command capturing
 * the arguments, pass it to viewCommands.beforeApply, stop if no view is attached, call the same
 * method on every view, then pass it to afterApply. The inner command classes hold the arguments
 * so Moxy can replay them through apply on a view that attaches later. Whether a command stays
 * queued after delivery depends on the strategy class each command names. Progress show and
 * dismiss share the tag TAG_PROGRESS and use a strategy separate from the rest.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state class by this exact name.
class `MotionSosView$$State` : MvpViewState<MotionSosView>(), MotionSosView {
    /**
     * The command is queued before the view check, so when no view is attached the call is not
     * lost and is replayed to the next view that attaches.
     */
    override fun init(address: String?) {
        val command: ViewCommand<MotionSosView> = InitCommand(address)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, leaving the command in the queue; with
        // OneExecutionStateStrategy it is removed only once a view has run it.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call; the !! asserts the views set holds no null entries.
        for (view in views) {
            view!!.init(address)
        }
        // afterApply runs only after all views have handled the call, letting the strategy drop a
        // one-time command so it is not replayed on reattach.
        viewCommands.afterApply(command)
    }

    override fun toActionDoneState() {
        val command: ViewCommand<MotionSosView> = ToActionDoneStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.toActionDoneState()
        }
        viewCommands.afterApply(command)
    }

    override fun toActionWaitingState() {
        val command: ViewCommand<MotionSosView> = ToActionWaitingStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.toActionWaitingState()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null event is recorded and forwarded as is; no check is made here.
     */
    override fun updateMotionAlert(event: Event?) {
        val command: ViewCommand<MotionSosView> = UpdateMotionAlertCommand(event)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.updateMotionAlert(event)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The overrides from here on come from AppView and repeat the same record-then-forward
     * sequence with their own command classes.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command: ViewCommand<MotionSosView> = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command: ViewCommand<MotionSosView> = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command: ViewCommand<MotionSosView> = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command: ViewCommand<MotionSosView> = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the screen calls, the progress commands are tagged TAG_PROGRESS rather than by method
     * name, under AddToEndSingleByTagStateStrategy.
     */
    override fun showProgress(mode: ProgressMode) {
        val command: ViewCommand<MotionSosView> = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command: ViewCommand<MotionSosView> = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The two showError overloads build different command classes, but both carry the tag
     * showError.
     */
    override fun showError(response: ResponseInfo<*>) {
        val command: ViewCommand<MotionSosView> = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showError(response)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command: ViewCommand<MotionSosView> = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class InitCommand(@JvmField val address: String?) : ViewCommand<MotionSosView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.init(address)
        }
    }

    inner class ToActionDoneStateCommand : ViewCommand<MotionSosView>("toActionDoneState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.toActionDoneState()
        }
    }

    inner class ToActionWaitingStateCommand : ViewCommand<MotionSosView>("toActionWaitingState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.toActionWaitingState()
        }
    }

    /**
     * Holds the possibly null event so a replay passes the same value the presenter sent.
     */
    inner class UpdateMotionAlertCommand(@JvmField val event: Event?) : ViewCommand<MotionSosView>("updateMotionAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.updateMotionAlert(event)
        }
    }

    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<MotionSosView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<MotionSosView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(@JvmField val agreements: List<Agreement>) : ViewCommand<MotionSosView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<MotionSosView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand, so tag-based queue handling sees
     * show and dismiss under one key.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode) : ViewCommand<MotionSosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showProgress(mode)
        }
    }

    /**
     * Built with no arguments, so a replay just dismisses progress on the view.
     */
    inner class DismissProgressCommand : ViewCommand<MotionSosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>) : ViewCommand<MotionSosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showError(response)
        }
    }

    /**
     * Carries the nullable message for the String overload of showError, under the same tag as
     * ShowErrorCommand.
     */
    inner class ShowError1Command(@JvmField val message: String?) : ViewCommand<MotionSosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showError(message)
        }
    }
}
