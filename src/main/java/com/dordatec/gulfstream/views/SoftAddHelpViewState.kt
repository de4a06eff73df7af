/*
 * Queues each SoftAddHelpView call as a Moxy command and forwards it to the attached views, using
 * the same order in every method: beforeApply, an early return when no view is attached, the
 * broadcast, then afterApply. The model passed to init is held inside its command, so a view that
 * attaches after the call still receives it when queued commands are replayed. Error commands run
 * once, progress commands are grouped under TAG_PROGRESS, and init uses add-to-end-single.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SoftAddHelpView$$State` : MvpViewState<SoftAddHelpView>(), SoftAddHelpView {
    /**
     * Returning before the forEach when no view is attached leaves InitCommand queued for the next
     * view, which then receives the same model reference stored in the command.
     */
    override fun init(model: SoftAddHelpViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(info)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The 1 in the name keeps this class from clashing with ShowErrorCommand, the ResponseInfo
     * overload; both share the tag showError and are dropped after one delivery.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<SoftAddHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddHelpView) { view.showError(message) }
    }
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<SoftAddHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddHelpView) { view.showError(info) }
    }
    inner class DismissProgressCommand : ViewCommand<SoftAddHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SoftAddHelpView) { view.dismissProgress() }
    }
    /**
     * Shares TAG_PROGRESS with DismissProgressCommand so that showing and dismissing progress fall
     * into one group under the by-tag strategy.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SoftAddHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SoftAddHelpView) { view.showProgress(mode) }
    }
    /**
     * AddToEndSingleStrategy keeps only the latest init in the queue. If init(a) and then init(b)
     * are called with no view attached, a view that attaches later receives only init(b).
     */
    inner class InitCommand(val model: SoftAddHelpViewModel) : ViewCommand<SoftAddHelpView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SoftAddHelpView) { view.init(model) }
    }
}
