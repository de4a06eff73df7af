/*
 * Queues and forwards SuspendPickerView calls for its presenter, using the same sequence in every
 * method: create a command, record it with beforeApply, return early when no view is attached,
 * else call each attached view and then afterApply. Commands still in the queue are replayed into
 * a view when it attaches, and each one applies its stored arguments to that view. Apart from the
 * two progress commands, every command here uses OneExecutionStateStrategy, so it is dropped once
 * a view has run it.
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

class `SuspendPickerView$$State` : MvpViewState<SuspendPickerView>(), SuspendPickerView {

    /**
     * If no view is attached, the exit command waits in the queue, runs when a view attaches, and
     * is then removed, so exit is not repeated on later reattaches.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        // Skipping afterApply here keeps the undelivered command queued; calling it would let the
        // strategy remove a command that no view has seen.
        if (hasNotView()) return
        for (view in views) view.exit()
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.logout()
        viewCommands.afterApply(command)
    }

    /**
     * The agreements list is stored by reference in the command and handed unchanged to each view,
     * either now or on replay.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.handleAgreementsAndCheckTerminates(agreements)
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAgreementsIsEmpty()
        viewCommands.afterApply(command)
    }

    /**
     * Shares the "TAG_PROGRESS" tag with dismissProgress, so both progress calls go through one
     * tag-keyed strategy instead of the one-time strategy.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(mode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(responseInfo)
        viewCommands.afterApply(command)
    }

    /**
     * The nullable-message overload is routed to ShowError1Command, not ShowErrorCommand, so
     * replay calls the matching showError overload.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(s)
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<SuspendPickerView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<SuspendPickerView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<SuspendPickerView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<SuspendPickerView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Both progress commands must keep the identical tag "TAG_PROGRESS" for
     * AddToEndSingleByTagStateStrategy to group them.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SuspendPickerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SuspendPickerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.dismissProgress()
        }
    }

    /**
     * Carries the response info unchanged. Its tag "showError" matches ShowError1Command, and both
     * are removed after one execution.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<SuspendPickerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val s: String?) : ViewCommand<SuspendPickerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showError(s)
        }
    }

    /**
     * Carries no arguments; applying it calls exit on the view being restored, and the strategy
     * then discards it.
     */
    inner class ExitCommand : ViewCommand<SuspendPickerView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.exit()
        }
    }
}
