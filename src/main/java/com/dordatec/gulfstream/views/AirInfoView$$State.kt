/*
 * Keeps AirInfoView commands so views that attach later still receive them, and passes calls on at
 * once to the views already attached. Each override queues a command through
 * viewCommands.beforeApply, returns early if no view is attached, calls every view, then runs
 * afterApply. Only init is kept after being applied, so each attach replays the latest view model;
 * the progress and error commands follow their own strategies.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `AirInfoView$$State` : MvpViewState<AirInfoView>(), AirInfoView {

    /**
     * A second init call replaces the first in the queue, so a newly attached view gets only the
     * latest view model.
     */
    override fun init(model: AirQualitySensorViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.init(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Filed under the "TAG_PROGRESS" tag with the by-tag strategy, the same as dismissProgress
     * below, so both are kept under one key.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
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

        for (it in views) {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A one-shot error: if no view is attached it is kept, shown once on attach, then removed.
     */
    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showError(response)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showError(s)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The field is named viewModel here, while the method parameter is model; the stored value is
     * passed to the views unchanged.
     */
    inner class InitCommand(val viewModel: AirQualitySensorViewModel) :
        ViewCommand<AirInfoView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AirInfoView) {
            view.init(viewModel)
        }
    }

    inner class ShowProgressCommand(val arg0: ProgressMode) :
        ViewCommand<AirInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AirInfoView) {
            view.showProgress(arg0)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<AirInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AirInfoView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<AirInfoView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AirInfoView) {
            view.showError(arg0)
        }
    }

    /**
     * Used for the nullable String overload; both error commands share the "showError" tag.
     */
    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<AirInfoView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AirInfoView) {
            view.showError(arg0)
        }
    }
}
