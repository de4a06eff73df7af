/*
 * Each override queues a command under its strategy before touching views. It returns if none is
 * attached, applies the call to all attached views, and then lets the strategy prune the queue.
 * Progress commands share one tag. Error commands of both overloads run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for SensitivityMotionSensorView: each call is queued as a command under its
 * strategy, forwarded to every attached view, and replayed to views that attach later as the
 * strategy allows.
 */
class `SensitivityMotionSensorView$$State` : MvpViewState<SensitivityMotionSensorView>(), SensitivityMotionSensorView {

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        // Queued first, so a call made while detached is not lost but handed to the next view that
        // attaches.
        viewCommands.beforeApply(command)
        // The early return skips afterApply, so the strategy keeps the command as not yet applied.
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<SensitivityMotionSensorView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SensitivityMotionSensorView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand()
        : ViewCommand<SensitivityMotionSensorView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SensitivityMotionSensorView) = view.dismissProgress()
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<SensitivityMotionSensorView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SensitivityMotionSensorView) = view.showError(response)
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val s: String?)
        : ViewCommand<SensitivityMotionSensorView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SensitivityMotionSensorView) = view.showError(s)
    }
}
