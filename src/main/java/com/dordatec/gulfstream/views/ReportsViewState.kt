/*
 * Records calls to the reports view and relays them through Moxy. Each overridden method wraps its
 * arguments in a command and lets the command's strategy update the shared viewCommands queue. It
 * then forwards the call to every attached view and lets the strategy tidy the queue again.
 * Commands left in the queue are replayed when a view attaches, so the presenter can call these
 * methods while no screen is present.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.reports.Reports
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The presenter calls this object, not a screen; views holds the screens attached right now.
 */
class `ReportsView$$State` : MvpViewState<ReportsView>(), ReportsView {
    override fun submitList(items: Reports?, headerViewModel: ReportsHeaderViewModel?) {
        val command = SubmitListCommand(items, headerViewModel)
        // The command is recorded before the attached-view check, so a call made while no view is
        // attached is still queued for replay.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and afterApply is skipped until a view
        // receives it.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.submitList(items, headerViewModel)
        }

        // Runs the strategy's cleanup once delivery has happened; for one-execution commands this
        // step drops them from the queue.
        viewCommands.afterApply(command)
    }

    override fun cancelProgress() {
        val command = CancelProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.cancelProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(info)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps only the newest list. If submitList is called twice while detached, the first command
     * is removed and the view gets only the second pair on attach.
     */
    inner class SubmitListCommand(val items: Reports?, val headerViewModel: ReportsHeaderViewModel?) :
        ViewCommand<ReportsView>("submitList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportsView) {
            view.submitList(items, headerViewModel)
        }
    }

    inner class CancelProgressCommand :
        ViewCommand<ReportsView>("cancelProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportsView) {
            view.cancelProgress()
        }
    }

    /**
     * Shares the TAG_PROGRESS tag and the strategy class with DismissProgressCommand.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<ReportsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ReportsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<ReportsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ReportsView) {
            view.dismissProgress()
        }
    }

    /**
     * One-shot: each showError overload has its own command class under the same tag, and each is
     * removed after a view has shown it.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<ReportsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportsView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<ReportsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportsView) {
            view.showError(message)
        }
    }
}
