/*
 * Mirrors every call on an auto-payment view as a queued command, so that views attaching later
 * receive what they missed. These calls include connection, logout, agreement, progress and error
 * calls. Each method follows the same order: build the command, pass it to beforeApply, stop if no
 * view is attached, call each attached view, then call afterApply. init and the two progress
 * commands use other strategies. Exit, logout, connection errors, agreement handling and both
 * error messages use OneExecutionStateStrategy, so they run once and then leave the queue.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AutoPaymentView$$State` : MvpViewState<AutoPaymentView>(), AutoPaymentView {

    override fun init(model: AutoPayment) {
        val command = InitCommand(model)
        // beforeApply runs first so that the command reaches the queue even when no view is
        // attached. With no view, afterApply is skipped and the command waits for the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.init(model)
        // For AddToEndSingleStrategy, afterApply leaves the command queued, so a view that
        // reattaches is initialised again with the same model.
        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // exit is delivered once. If no view is attached, it waits in the queue, runs on the next
        // attach and is then removed.
        for (v in views) v.exit()
        viewCommands.afterApply(command)
    }


    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.logout()
        viewCommands.afterApply(command)
    }

    /**
     * The list is stored in the command exactly as passed and handed unchanged to each view,
     * including on replay.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.handleAgreementsAndCheckTerminates(agreements)
        viewCommands.afterApply(command)
    }

    /**
     * This command has no arguments, so repeated calls while detached append identical copies, and
     * each copy is delivered once on attach.
     */
    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showAgreementsIsEmpty()
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showProgress(mode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.dismissProgress()
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showError(response)
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showError(message)
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy, any earlier InitCommand is dropped before this one is
     * appended, so only the latest model is replayed.
     */
    inner class InitCommand(val model: AutoPayment) :
        ViewCommand<AutoPaymentView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.init(model)
        }
    }

    inner class ExitCommand : ViewCommand<AutoPaymentView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.exit()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<AutoPaymentView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<AutoPaymentView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<AutoPaymentView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<AutoPaymentView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * This command shares the tag TAG_PROGRESS with DismissProgressCommand under one strategy
     * class, so that strategy receives show and dismiss under the same tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<AutoPaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<AutoPaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<AutoPaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showError(response)
        }
    }

    /**
     * This command carries the nullable String overload of showError. It shares the tag showError
     * with ShowErrorCommand and, like it, leaves the queue after one delivery.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<AutoPaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showError(message)
        }
    }
}
