package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for AddSmartLockView: each call is queued as a command under its strategy,
 * forwarded to every attached view, and replayed to views that attach later as the strategy
 * allows.
 */
class `AddSmartLockView$$State` : MvpViewState<AddSmartLockView>(), AddSmartLockView {

    override fun updateScreen() {
        val command = UpdateScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateScreen() }
        viewCommands.afterApply(command)
    }

    inner class UpdateScreenCommand()
        : ViewCommand<AddSmartLockView>("updateScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddSmartLockView) = view.updateScreen()
    }

    override fun showDanalockListScreen() {
        val command = ShowDanalockListScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDanalockListScreen() }
        viewCommands.afterApply(command)
    }

    inner class ShowDanalockListScreenCommand()
        : ViewCommand<AddSmartLockView>("showDanalockListScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) = view.showDanalockListScreen()
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<AddSmartLockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand()
        : ViewCommand<AddSmartLockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) = view.dismissProgress()
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<AddSmartLockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) = view.showError(response)
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val s: String?)
        : ViewCommand<AddSmartLockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) = view.showError(s)
    }
}
