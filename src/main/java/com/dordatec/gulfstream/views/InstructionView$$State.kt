/*
 * Calls on this state are recorded as commands and then applied to the views attached at that
 * moment. Progress calls share one tag. Both error overloads share another tag, and each error is
 * delivered once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for InstructionView: each call is queued as a command under its strategy,
 * forwarded to every attached view, and replayed to views that attach later as the strategy
 * allows.
 */
class `InstructionView$$State` : MvpViewState<InstructionView>(), InstructionView {

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        // Queueing comes first, so a call made while no view is attached is kept and applied when
        // a view attaches.
        viewCommands.beforeApply(command)
        // Without a view, afterApply is not reached, and a one-execution command waits in the
        // queue for the first view to attach.
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<InstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand()
        : ViewCommand<InstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionView) = view.dismissProgress()
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<InstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionView) = view.showError(response)
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }

    /**
     * The String overload has its own command class but uses the same tag and the same
     * one-execution strategy as the ResponseInfo overload.
     */
    inner class ShowError1Command(val s: String?)
        : ViewCommand<InstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionView) = view.showError(s)
    }
}
