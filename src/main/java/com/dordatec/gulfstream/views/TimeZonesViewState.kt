/*
 * Buffers calls meant for TimeZonesView. Each interface method wraps its arguments in an inner
 * command and hands it to viewCommands.beforeApply, so the command's strategy can update the
 * replay queue. It then calls the same method on every attached view, and calls afterApply last.
 * The two error commands run once, the init list is kept for views that attach later, and the two
 * progress commands go to a tag-based strategy under one shared tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to the attached views.
class `TimeZonesView$$State` : MvpViewState<TimeZonesView>(), TimeZonesView {

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        // With no view attached, this returns before afterApply, so the command stays in the
        // queue; a one-execution command is then delivered on the next attach and removed instead
        // of being lost.
        if (hasNotView()) return
        for (view in views) view.showError(info)
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<TimeZonesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.showError(info)
        }
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }

    /**
     * The String overload gets its own command class; it shares the showError name with
     * ShowErrorCommand but is a separate command type.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<TimeZonesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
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

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<TimeZonesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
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


    /**
     * Uses the same TAG_PROGRESS tag as ShowProgressCommand, so both progress commands reach the
     * tag-based strategy as one group.
     */
    inner class DismissProgressCommand : ViewCommand<TimeZonesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.dismissProgress()
        }
    }

    override fun init(list: List<TimeZoneViewModel>) {
        val command = InitCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.init(list)
        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end-single drops any earlier InitCommand from the queue, so a reattached view gets
     * only the latest list, not every one sent.
     */
    inner class InitCommand(val items: List<TimeZoneViewModel>) : ViewCommand<TimeZonesView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.init(items)
        }
    }
}
