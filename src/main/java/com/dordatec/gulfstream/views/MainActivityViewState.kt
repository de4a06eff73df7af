/*
 * Routes main-screen presenter calls through Moxy's command queue so that a view that attaches
 * later still receives them. Each override builds a ViewCommand, records it with
 * viewCommands.beforeApply, forwards the call to every attached view and then calls afterApply.
 * The inner command classes repeat the same call through apply when the queue is restored onto a
 * view. Most commands use OneExecutionStateStrategy, and the two progress commands share the tag
 * TAG_PROGRESS. The queue in viewCommands is the only state shared across calls.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.banners.NotifModel
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Forwards each call to the attached views and keeps the command per its strategy for views attached later.
class `MainActivityView$$State` : MvpViewState<MainActivityView>(), MainActivityView {

    /**
     * The order of steps matters. beforeApply queues the command before the no-view check, so a
     * call made while no view is attached is kept and replayed on attach. afterApply runs only
     * after delivery, and for this one-shot strategy it removes the command again. Without that
     * order, a call made while detached would be lost. The other overrides follow the same
     * pattern.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Logout is one-shot as well. A logout issued while detached is replayed to the next attached
     * view, then dropped, so later reattachments do not get it.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The queued command keeps the same list instance it was given, and nothing here copies it.
     */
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

    /**
     * The command name serves as its tag. OneExecutionStateStrategy removes the command instance
     * itself, so the tag has no effect for this command.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<MainActivityView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<MainActivityView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<MainActivityView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<MainActivityView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.showAgreementsIsEmpty()
        }
    }


    /**
     * Show and dismiss both go through AddToEndSingleByTagStateStrategy under one tag, so the
     * strategy's rules govern what is kept for replay rather than this method.
     */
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


    /**
     * TAG_PROGRESS is a literal shared with DismissProgressCommand, while the other commands use
     * their method name as tag. Renaming it in only one class would separate the two.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<MainActivityView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<MainActivityView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.dismissProgress()
        }
    }


    /**
     * This is one of two showError overloads. It takes a ResponseInfo with any payload type and is
     * queued as ShowErrorCommand.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is passed through unchanged, both to the attached views and when the queued
     * ShowError1Command is replayed.
     */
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
     * With OneExecution the banner is shown once. It goes to the current views, or, if none are
     * attached, to the first view restored afterwards.
     */
    override fun showBanner(model: NotifModel) {
        val command = ShowBannerCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showBanner(model)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A debt notification issued while detached waits in the queue and is removed after its first
     * delivery.
     */
    override fun processDebtNotification(model: DebtModel) {
        val command = ProcessDebtNotificationCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.processDebtNotification(model)
        }
        viewCommands.afterApply(command)
    }


    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<MainActivityView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.showError(info)
        }
    }

    /**
     * The numeric suffix keeps this String overload's command apart from ShowErrorCommand,
     * although both use the tag showError.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<MainActivityView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.showError(message)
        }
    }

    inner class ShowBannerCommand(val model: NotifModel) :
        ViewCommand<MainActivityView>("showBanner", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.showBanner(model)
        }
    }

    /**
     * Repeats processDebtNotification with the stored model when Moxy restores the queue onto a
     * view.
     */
    inner class ProcessDebtNotificationCommand(val model: DebtModel) :
        ViewCommand<MainActivityView>("processDebtNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainActivityView) {
            view.processDebtNotification(model)
        }
    }
}
