/*
 * Records and forwards every IpCameraWifiView call for Moxy, so that calls made while no view is
 * attached are not lost. Each method wraps its arguments in an inner ViewCommand, passes it to
 * viewCommands.beforeApply so its strategy can queue it, then calls the same method on each
 * attached view and finally reports afterApply. Commands that stay queued are later replayed
 * through their apply methods when a view attaches. Most commands use OneExecutionStateStrategy
 * and are named after their method; the two progress commands instead share one tag and a
 * different strategy.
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

// Moxy resolves the view state class by this exact name.
class `IpCameraWifiView$$State` : MvpViewState<IpCameraWifiView>(), IpCameraWifiView {

    /**
     * beforeApply has to come before the view check: with no view attached the method returns
     * early, the command stays in the queue, and afterApply is skipped, so a one-execution command
     * waits there until a view attaches.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // Live views are called directly here, while the queued command's apply is only used for
        // replay.
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * The mode is captured in the command so a replay delivers the value passed at call time.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<IpCameraWifiView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Follows the same queue-then-forward order as showConnectionError, with no arguments to
     * capture.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<IpCameraWifiView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.logout()
        }
    }

    /**
     * The command holds the same list reference that is forwarded to live views, so a queued
     * replay sees the list as it stands when it is applied.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }
        viewCommands.afterApply(command)
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<IpCameraWifiView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAgreementsIsEmpty() }
        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<IpCameraWifiView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * This call and dismissProgress reach the strategy with the same tag string.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * Uses "TAG_PROGRESS" rather than the method name, matching DismissProgressCommand, with
     * AddToEndSingleByTagStateStrategy instead of one-execution delivery.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<IpCameraWifiView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.showProgress(arg0)
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the "TAG_PROGRESS" string and strategy with ShowProgressCommand.
     */
    inner class DismissProgressCommand : ViewCommand<IpCameraWifiView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.dismissProgress()
        }
    }

    /**
     * This overload takes a ResponseInfo of any type argument and is kept apart from the String
     * overload below.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<IpCameraWifiView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.showError(arg0)
        }
    }

    /**
     * A null message is captured and forwarded as is.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * Named ShowError1Command so it does not clash with ShowErrorCommand, though both report the
     * name "showError".
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<IpCameraWifiView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraWifiView) {
            view.showError(arg0)
        }
    }
}
