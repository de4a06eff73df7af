/*
 * Implements NotifInstructionView as a Moxy view state: each call becomes a ViewCommand, is queued
 * through viewCommands.beforeApply, is forwarded to every attached view, and is then passed to
 * afterApply. When no view is attached, the method returns after queuing, so the command waits for
 * the next view to attach. The one screen call, submitList, uses AddToEndSingleStrategy. The
 * AppView calls use OneExecutionStateStrategy, except the progress pair, which share the tag
 * TAG_PROGRESS. The inner command classes capture arguments so Moxy can replay them on a
 * reattached view.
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

// Moxy resolves the view state class by this exact name.
class `NotifInstructionView$$State` : MvpViewState<NotifInstructionView>(), NotifInstructionView {
    /**
     * With AddToEndSingleStrategy the list command stays queued after delivery, replacing any
     * earlier submitList, so a view that attaches later gets only the newest list.
     */
    override fun submitList(items: ArrayList<Any?>?) {
        val command: ViewCommand<NotifInstructionView> = SubmitListCommand(items)
        viewCommands.beforeApply(command)
        // With no view attached, delivery and afterApply are both skipped, leaving the command
        // queued for restore.
        if (hasNotView()) {
            return
        }
        // A null items list is forwarded unchanged; the !! asserts no view entry in the set is
        // null.
        for (view in views) {
            view!!.submitList(items)
        }
        // For submitList this leaves the command in place; for the one-time commands below it
        // removes them after delivery.
        viewCommands.afterApply(command)
    }

    /**
     * From here the overrides implement AppView and follow the same order: queue, check, forward,
     * afterApply.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command: ViewCommand<NotifInstructionView> = ShowConnectionErrorCommand(mode)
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
        val command: ViewCommand<NotifInstructionView> = LogoutCommand()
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
        val command: ViewCommand<NotifInstructionView> = HandleAgreementsAndCheckTerminatesCommand(agreements)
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
        val command: ViewCommand<NotifInstructionView> = ShowAgreementsIsEmptyCommand()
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
     * Progress calls are tagged TAG_PROGRESS and use AddToEndSingleByTagStateStrategy rather than
     * a Moxy built-in strategy.
     */
    override fun showProgress(mode: ProgressMode) {
        val command: ViewCommand<NotifInstructionView> = ShowProgressCommand(mode)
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
        val command: ViewCommand<NotifInstructionView> = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command: ViewCommand<NotifInstructionView> = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showError(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Forwards the String overload of showError; a null message is passed through unchanged.
     */
    override fun showError(message: String?) {
        val command: ViewCommand<NotifInstructionView> = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view!!.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Tagged submitList under AddToEndSingleStrategy; apply replays the captured list, which may
     * be null, onto the given view.
     */
    inner class SubmitListCommand(@JvmField val items: ArrayList<Any?>?) : ViewCommand<NotifInstructionView>("submitList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.submitList(items)
        }
    }

    /**
     * Captures the mode so a queued command delivers the same value when applied later.
     */
    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<NotifInstructionView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Takes no arguments; apply just calls logout on the given view.
     */
    inner class LogoutCommand : ViewCommand<NotifInstructionView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(@JvmField val agreements: List<Agreement>) : ViewCommand<NotifInstructionView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<NotifInstructionView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Shares the TAG_PROGRESS tag with DismissProgressCommand, so the two are keyed alike in the
     * queue.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode) : ViewCommand<NotifInstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<NotifInstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.dismissProgress()
        }
    }

    /**
     * Tagged showError, as is ShowError1Command; they differ in the argument type they replay.
     */
    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>) : ViewCommand<NotifInstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showError(response)
        }
    }

    /**
     * Holds the nullable message for the String overload of showError.
     */
    inner class ShowError1Command(@JvmField val message: String?) : ViewCommand<NotifInstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showError(message)
        }
    }
}
