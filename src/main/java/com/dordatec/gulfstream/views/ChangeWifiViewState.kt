/*
 * Records each ChangeWifiView call as a ViewCommand in viewCommands and forwards it to every
 * attached view, so calls made while the screen is detached are delivered on the next attach. Each
 * override runs the same steps: create the command, queue it under its strategy with beforeApply,
 * stop if no view is attached, otherwise forward the call to all views and then call afterApply.
 * Apart from the two progress commands, which share a tag-keyed strategy, every command here uses
 * OneExecutionStateStrategy, so it is delivered once and then removed.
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

class `ChangeWifiView$$State` : MvpViewState<ChangeWifiView>(), ChangeWifiView {

    override fun changeWifiBySDK() {
        val command = ChangeWifiBySDKCommand()
        // The command is filed before checking for a view, which is what lets a Wi-Fi change
        // requested while detached still reach the screen later.
        viewCommands.beforeApply(command)

        // Without a view the method returns early and afterApply is not called, so the
        // one-execution command remains queued.
        if (hasNotView()) return

        // Every attached view receives the same call; with several views, each runs
        // changeWifiBySDK once.
        for (view in views) {
            view.changeWifiBySDK()
        }

        // Under OneExecutionStateStrategy this drops the command after delivery, so a view
        // attaching afterwards does not start the change again.
        viewCommands.afterApply(command)
    }

    /**
     * Runs the same queue-then-deliver steps as changeWifiBySDK; an exit issued while detached is
     * delivered once the view attaches.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit()
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag; this command leaves the queue once it has been applied.
     */
    inner class ChangeWifiBySDKCommand : ViewCommand<ChangeWifiView>("changeWifiBySDK", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.changeWifiBySDK()
        }
    }

    inner class ExitCommand : ViewCommand<ChangeWifiView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.exit()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangeWifiView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<ChangeWifiView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<ChangeWifiView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChangeWifiView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.showAgreementsIsEmpty()
        }
    }

    /**
     * Show and dismiss both carry TAG_PROGRESS, so the tag-keyed strategy sees them as one kind of
     * entry.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ChangeWifiView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ChangeWifiView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<ChangeWifiView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.showError(info)
        }
    }

    /**
     * Named with a 1 to tell it apart from ShowErrorCommand, it carries the nullable message of
     * the String overload under the same showError tag.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ChangeWifiView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeWifiView) {
            mvpView.showError(message)
        }
    }
}
