/*
 * Records every PaymentView call as a Moxy command and forwards it to whatever views are attached.
 * Each public method runs the same steps in the same order. It builds the command and lets the
 * strategy place it in the command queue through beforeApply. It then returns early if no view is
 * attached, or calls every attached view directly and finishes with afterApply. The early return
 * leaves the command queued, so a view that attaches later receives it on restore. Methods
 * inherited from AppView, such as logout and showProgress, use the same pattern.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy view state: each call is recorded as a command per its strategy and forwarded to attached views.
class `PaymentView$$State`: MvpViewState<PaymentView>(), PaymentView {

    /**
     * Uses AddToEndSingleStrategy, matching the override on the interface, so only the latest init
     * stays in the queue. Calling init with model A and then B while detached leaves only B to
     * replay.
     */
    inner class InitCommand(val model: PaymentViewModel): ViewCommand<PaymentView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.init(model)
        }
    }

    override fun init(model: PaymentViewModel) {
        val command = InitCommand(model)
        // Must run before the view check so that the command is stored even when no view is
        // attached.
        viewCommands.beforeApply(command)

        // Returning before afterApply leaves the command in the queue for the next attached view
        // to receive.
        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }

        // Lets the strategy settle the queue after delivery. AddToEndSingleStrategy keeps init
        // stored, so it is replayed on each later attach.
        viewCommands.afterApply(command)
    }

    /**
     * One-execution commands are queued if no view is attached and dropped by afterApply once
     * delivered, so a payment confirmation is not replayed when a view reattaches.
     */
    inner class ConfirmGooglePayCommand(val amount: Float): ViewCommand<PaymentView>("confirmGooglePay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.confirmGooglePay(amount)
        }
    }

    /**
     * Example: a call with 12.5 while the screen is detached leaves one queued command, which runs
     * once with 12.5 on the next attach.
     */
    override fun confirmGooglePay(amount: Float) {
        val command = ConfirmGooglePayCommand(amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.confirmGooglePay(amount)
        }

        viewCommands.afterApply(command)
    }

    inner class ConfirmSamsungPayCommand(val amount: Float): ViewCommand<PaymentView>("confirmSamsungPay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.confirmSamsungPay(amount)
        }
    }

    override fun confirmSamsungPay(amount: Float) {
        val command = ConfirmSamsungPayCommand(amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.confirmSamsungPay(amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries both the redirect and the amount, so the deferred call gets exactly the arguments
     * passed at call time.
     */
    inner class RedirectToCommand(val redirect: Redirect, val amount: Float): ViewCommand<PaymentView>("redirectTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.redirectTo(redirect, amount)
        }
    }

    override fun redirectTo(redirect: Redirect, amount: Float) {
        val command = RedirectToCommand(redirect, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.redirectTo(redirect, amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The amount is nullable and is passed through unchanged, null included.
     */
    inner class SaveResultCommand(val resultCode: Int, val action: PaymentAction, val amount: Float?): ViewCommand<PaymentView>("saveResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.saveResult(resultCode, action, amount)
        }
    }

    override fun saveResult(resultCode: Int, action: PaymentAction, amount: Float?) {
        val command = SaveResultCommand(resultCode, action, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.saveResult(resultCode, action, amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds no data. Each exit call adds a separate command, so two calls made while detached both
     * run on attach.
     */
    inner class ExitCommand: ViewCommand<PaymentView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.exit()
        }
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.exit()
        }

        viewCommands.afterApply(command)
    }

    inner class PaymentAcquiringCommand(val redirect: Redirect, val amount: Float): ViewCommand<PaymentView>("paymentAcquiring", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.paymentAcquiring(redirect, amount)
        }
    }

    override fun paymentAcquiring(redirect: Redirect, amount: Float) {
        val command = PaymentAcquiringCommand(redirect, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.paymentAcquiring(redirect, amount)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAlertCommand(val resultCode: Int, val message: String?): ViewCommand<PaymentView>("showAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showAlert(resultCode, message)
        }
    }

    /**
     * The resultCode and the nullable message are both delivered as given, with no checks here.
     */
    override fun showAlert(resultCode: Int, message: String?) {
        val command = ShowAlertCommand(resultCode, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showAlert(resultCode, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Inherited from AppView rather than declared in PaymentView, yet delivered with the same
     * one-execution handling.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode): ViewCommand<PaymentView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand: ViewCommand<PaymentView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.logout()
        }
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

    /**
     * Holds the list reference it was given, so the queued command delivers that same list to the
     * view.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>): ViewCommand<PaymentView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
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

    inner class ShowAgreementsIsEmptyCommand: ViewCommand<PaymentView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showAgreementsIsEmpty()
        }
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

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand. The tag-based strategy from
     * com.briletec.mvp receives that tag instead of a method name, so both commands reach that
     * strategy under one key.
     */
    inner class ShowProgressCommand(val mode: ProgressMode): ViewCommand<PaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showProgress(mode)
        }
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

    /**
     * Holds no mode. Its tag matches ShowProgressCommand, so the two are keyed together for
     * AddToEndSingleByTagStateStrategy.
     */
    inner class DismissProgressCommand: ViewCommand<PaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.dismissProgress()
        }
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

    /**
     * Both showError overloads use the tag showError, so their commands carry the same name
     * despite different argument types.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>): ViewCommand<PaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showError(response)
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(response)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Takes a suffix because a second ShowErrorCommand class cannot exist in the same scope. It
     * stores the nullable string form of the error.
     */
    inner class ShowError1Command(val message: String?): ViewCommand<PaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showError(message)
        }
    }

    /**
     * The parameter s is stored as message in the command and passed to views unchanged, null
     * included.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(s)
        }

        viewCommands.afterApply(command)
    }
}
