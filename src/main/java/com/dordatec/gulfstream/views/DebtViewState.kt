/*
 * Queues and forwards each DebtView call through Moxy, so a presenter can call the view whether or
 * not one is attached. Every override builds a ViewCommand capturing its arguments and passes it
 * to viewCommands.beforeApply. It returns early if no view is attached; otherwise it invokes the
 * same method on each view in views and finishes with afterApply. The six payment methods follow
 * exactly the same pattern as the inherited AppView ones. Only the progress pair uses the shared
 * tag TAG_PROGRESS with AddToEndSingleByTagStateStrategy; every other command is one-shot under
 * OneExecutionStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy hands this object to the presenter in place of the real view; views and viewCommands come
 * from MvpViewState, and the overrides share no other state.
 */
class `DebtView$$State` : MvpViewState<DebtView>(), DebtView {

    override fun showCardPayRedirect(redirect: Redirect?) {

        // The Redirect may be null and is stored as is, so each view and any replay receive the
        // same nullable value.
        val command = ShowCardPayRedirectCommand(redirect)
        // Queued before the view check, so a redirect requested while the screen is detached is
        // held by the one-shot strategy rather than dropped.
        viewCommands.beforeApply(command)

        // The early return skips afterApply, which leaves the command queued until a view
        // attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showCardPayRedirect(redirect)
        }
        // Under OneExecutionStateStrategy this removes the command after delivery, so a later
        // reattach does not open the redirect again.
        viewCommands.afterApply(command)
    }

    override fun updateBottomNavigation() {

        // The command takes no arguments, so every queued instance is interchangeable.
        val command = UpdateBottomNavigationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateBottomNavigation()
        }
        viewCommands.afterApply(command)
    }

    override fun showPaymentWebView(redirect: Redirect?) {

        val command = ShowPaymentWebViewCommand(redirect)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showPaymentWebView(redirect)
        }
        viewCommands.afterApply(command)
    }

    override fun processPaymentAction(value: Float) {

        // The Float is captured by value; for example, 150.5f reaches every attached view and any
        // replay as exactly 150.5f.
        val command = ProcessPaymentActionCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.processPaymentAction(value)
        }
        viewCommands.afterApply(command)
    }

    override fun showAlert(resultCode: Int, message: String?) {

        // resultCode and message are captured together, so a replayed alert gets the same pair;
        // message may be null.
        val command = ShowAlertCommand(resultCode, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showAlert(resultCode, message)
        }
        viewCommands.afterApply(command)
    }

    override fun payBy(type: DebtActivity.PaymentType, amount: Float) {

        // PayByCommand keeps the payment type and amount side by side; a call with amount 20.0f is
        // delivered to each view as that same type and 20.0f.
        val command = PayByCommand(type, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        // With several views attached, each receives the call in the order views yields them,
        // before afterApply runs once.
        for (view in views) {
            view.payBy(type, amount)
        }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {

        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {

        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {

        // The agreements list is stored by reference, not copied, so a replay passes the same list
        // object.
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {

        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {

        // ShowProgressCommand and DismissProgressCommand both use the tag TAG_PROGRESS, unlike the
        // other commands, which are tagged by method name.
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {

        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {

        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(s: String?) {

        // This is the plain-text overload: ShowError1Command holds a nullable String, while
        // ShowErrorCommand holds a ResponseInfo.
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError commands report the name showError even though they call different overloads.
     */
    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<DebtView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showError(arg0)
        }
    }

    /**
     * Uses TAG_PROGRESS instead of its method name, the same tag as ShowProgressCommand, so both
     * fall under one tag in AddToEndSingleByTagStateStrategy.
     */
    inner class DismissProgressCommand :
        ViewCommand<DebtView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: DebtView) {
            view.dismissProgress()
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<DebtView>(
            "showAgreementsIsEmpty",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: DebtView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class ShowProgressCommand(val arg0: ProgressMode) :
        ViewCommand<DebtView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: DebtView) {
            view.showProgress(arg0)
        }
    }

    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<DebtView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showError(arg0)
        }
    }

    inner class LogoutCommand :
        ViewCommand<DebtView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<DebtView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: DebtView) {
            view.showConnectionError(mode)
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<DebtView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: DebtView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    /**
     * Holds both arguments as vals, so a replay calls payBy with the type and amount of the
     * original call.
     */
    inner class PayByCommand(val type: DebtActivity.PaymentType, val amount: Float) :
        ViewCommand<DebtView>("payBy", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.payBy(type, amount)
        }
    }

    /**
     * resultCode is an Int passed through unchanged; this command does not check its value.
     */
    inner class ShowAlertCommand(val resultCode: Int, val message: String?) :
        ViewCommand<DebtView>("showAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showAlert(resultCode, message)
        }
    }

    inner class ProcessPaymentActionCommand(val value: Float) :
        ViewCommand<DebtView>("processPaymentAction", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.processPaymentAction(value)
        }
    }

    /**
     * Distinct from ShowCardPayRedirectCommand although both carry a nullable Redirect; each is
     * named after the method it calls.
     */
    inner class ShowPaymentWebViewCommand(val redirect: Redirect?) :
        ViewCommand<DebtView>("showPaymentWebView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showPaymentWebView(redirect)
        }
    }

    inner class UpdateBottomNavigationCommand :
        ViewCommand<DebtView>("updateBottomNavigation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.updateBottomNavigation()
        }
    }

    /**
     * Like every DebtView-specific command, it is one-shot, so once delivered to an attached view
     * it is not replayed.
     */
    inner class ShowCardPayRedirectCommand(val redirect: Redirect?) :
        ViewCommand<DebtView>("showCardPayRedirect", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showCardPayRedirect(redirect)
        }
    }
}
