/*
 * Records each call made on the SelectWifiHelpView contract as a Moxy command and forwards it to
 * every attached view, so a presenter can call view methods whether or not a screen is attached.
 * Each public method builds its command and passes it to viewCommands.beforeApply so the command's
 * strategy can queue it. It returns early when no view is attached; otherwise it invokes the same
 * method on all views and then calls afterApply. MvpViewState replays queued commands when a view
 * attaches, and the strategy named in each inner command class decides what stays in the queue.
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

class `SelectWifiHelpView$$State` : MvpViewState<SelectWifiHelpView>(), SelectWifiHelpView {
    /**
     * Uses the same beforeApply, view check, broadcast and afterApply order as every method below;
     * beforeApply must come first so the command is queued even when no view is attached.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        // With no view attached the command stays queued. For example, a logout call made while
        // the screen is detached is delivered when a view attaches, and OneExecutionStateStrategy
        // then drops it so it is not repeated.
        if (hasNotView()) return

        views.forEach {
            it.showConnectionError(mode)
        }

        // afterApply lets the strategy prune the queue after delivery; for one-execution commands
        // this removes the command, so a later reattach does not rerun it.
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showAgreementsIsEmpty()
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
        // The class name ShowError1Command keeps this String overload apart from the ResponseInfo
        // overload, though both use the tag showError and both run once.
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<SelectWifiHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.showError(message) }
    }
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<SelectWifiHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.showError(info) }
    }
    /**
     * Show and dismiss share the tag TAG_PROGRESS, while every other command here uses its method
     * name as its tag, so the by-tag strategy sees the two progress commands as one group.
     */
    inner class DismissProgressCommand : ViewCommand<SelectWifiHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.dismissProgress() }
    }
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SelectWifiHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.showProgress(mode) }
    }
    inner class ShowAgreementsIsEmptyCommand : ViewCommand<SelectWifiHelpView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.showAgreementsIsEmpty() }
    }
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<SelectWifiHelpView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.handleAgreementsAndCheckTerminates(agreements) }
    }
    inner class LogoutCommand : ViewCommand<SelectWifiHelpView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.logout() }
    }
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<SelectWifiHelpView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectWifiHelpView) { view.showConnectionError(mode) }
    }
}
