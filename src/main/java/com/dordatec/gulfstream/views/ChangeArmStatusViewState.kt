/*
 * Stands between a presenter and any attached ChangeArmStatusView instances: each call is wrapped
 * in a ViewCommand, offered to the Moxy command queue, then forwarded to every attached view.
 * Commands left in the queue are replayed to a view that attaches later, so each command's
 * strategy decides what is kept: init uses AddToEndSingleStrategy, progress a tag-based strategy,
 * and both showError forms are one-shot.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeArmStatusView$$State` : MvpViewState<ChangeArmStatusView>(), ChangeArmStatusView {

    override fun init(model: ChangeArmStatusViewModel) {
        val command = InitCommand(model)
        // beforeApply runs first so the command's strategy can update the queue even when no view
        // is attached; with no view, the queue alone carries the call.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-shot command such as showError stays queued
        // until a view attaches and receives it.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(response)
        }

        // afterApply lets the strategy clean up after delivery; for OneExecutionStateStrategy this
        // drops the command so it is not replayed.
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowError1Command(val arg0: String?) : ViewCommand<ChangeArmStatusView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeArmStatusView) {
            view.showError(arg0)
        }
    }


    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<ChangeArmStatusView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeArmStatusView) {
            view.showError(arg0)
        }
    }


    /**
     * Shares the "TAG_PROGRESS" tag with ShowProgressCommand, so the by-tag strategy handles show
     * and dismiss under one tag.
     */
    inner class DismissProgressCommand : ViewCommand<ChangeArmStatusView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeArmStatusView) {
            view.dismissProgress()
        }
    }


    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<ChangeArmStatusView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeArmStatusView) {
            view.showProgress(arg0)
        }
    }


    /**
     * AddToEndSingleStrategy replaces any earlier queued InitCommand, so a reattached view gets
     * only the latest model.
     */
    inner class InitCommand(val model: ChangeArmStatusViewModel) : ViewCommand<ChangeArmStatusView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeArmStatusView) {
            view.init(model)
        }
    }


}
