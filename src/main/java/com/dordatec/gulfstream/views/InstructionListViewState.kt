/*
 * Moxy state for InstructionListView that turns each call into a command, updates the queue
 * through its strategy, forwards it to all attached views and then calls afterApply. Player-screen
 * requests are never stored, and both progress calls share one tag. Error calls are delivered
 * once, and they are replayed on attach only when no view was present at call time.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `InstructionListView$$State` : MvpViewState<InstructionListView>(), InstructionListView {

    /**
     * SkipStrategy keeps nothing in the queue, so if no view is attached when showExoPlayerScreen
     * is called, the request is lost and never replayed.
     */
    inner class ShowExoPlayerScreenCommand(val link: String, val headers: Headers) : ViewCommand<InstructionListView>("showExoPlayerScreen",SkipStrategy::class.java) {

        override fun apply(view: InstructionListView) {
            view.showExoPlayerScreen(link,headers)
        }
    }

    override fun showExoPlayerScreen(link: String,headers: Headers) {
        val command = ShowExoPlayerScreenCommand(link,headers)
        viewCommands.beforeApply(command)

        // For this command the early return drops the call entirely, unlike the one-execution
        // error commands, which wait in the queue.
        if (hasNotView()) return

        for (view in views) view.showExoPlayerScreen(link,headers)
        viewCommands.afterApply(command)
    }

    /**
     * Tagged TAG_PROGRESS like DismissProgressCommand, so the by-tag strategy handles both
     * progress calls under one shared tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<InstructionListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: InstructionListView) {
            view.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showProgress(mode)
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand : ViewCommand<InstructionListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: InstructionListView) {
            view.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    /**
     * One-execution command: it is removed from the queue once a view has received it, so the
     * error is not shown twice.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<InstructionListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InstructionListView) {
            view.showError(info)
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(info)
        viewCommands.afterApply(command)
    }

    /**
     * Wraps the nullable-message overload of showError; the 1 suffix separates it from
     * ShowErrorCommand, with which it shares the showError tag.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<InstructionListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InstructionListView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }
}
