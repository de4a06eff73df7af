/*
 * Relays presenter calls to every attached PaymentSummaryView through a replayable command queue.
 * Each call becomes a command that beforeApply records; the command is then delivered to each
 * attached view and confirmed with afterApply. When no view is attached, delivery and confirmation
 * are skipped, so the command waits for the next view. State-like calls (init, updateEmptyView)
 * keep only their newest command. Navigation, errors and the AppView actions are delivered once,
 * and the progress pair shares one tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PaymentSummaryView$$State` : MvpViewState<PaymentSummaryView>(), PaymentSummaryView {

    /**
     * init and updateEmptyView use AddToEndSingleStrategy, so each keeps a single queued entry per
     * command class. For example, updateEmptyView("a") followed by updateEmptyView(null) while
     * detached leaves only the null message to replay. A null model is queued and passed on as it
     * is.
     */
    override fun init(model: PaymentSummaryModel?) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        // Without this call, a one-execution command would stay queued even though the view
        // already handled it.
        viewCommands.afterApply(command)
    }

    override fun updateEmptyView(msg: String?) {
        val command = UpdateEmptyViewCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateEmptyView(msg)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Opening the confirm-switch-tariff screen is queued as a one-time command. If the view is
     * detached, it runs once on the next attach and is then dropped, so the screen does not reopen
     * on every later attach. A null requestId is passed through unchanged.
     */
    override fun showConfirmSwitchTariffScreen(requestId: String?) {
        val command = ShowConfirmSwitchTariffScreenCommand(requestId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConfirmSwitchTariffScreen(requestId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The AppView methods below follow the same record, deliver and confirm order as the
     * payment-specific ones.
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

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(response)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This overload records ShowError1Command, which shares the "showError" tag with
     * ShowErrorCommand but keeps the nullable String argument.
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
     * Keeps the possibly null summary model for replay. Only the most recent InitCommand stays
     * queued.
     */
    inner class InitCommand(val model: PaymentSummaryModel?) : ViewCommand<PaymentSummaryView>(
            "init",
            AddToEndSingleStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.init(model) } }

    inner class UpdateEmptyViewCommand(val msg: String?) : ViewCommand<PaymentSummaryView>(
            "updateEmptyView",
            AddToEndSingleStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.updateEmptyView(msg) } }

    /**
     * The requestId is captured at call time, so a delayed delivery still opens the screen with
     * the value the presenter passed.
     */
    inner class ShowConfirmSwitchTariffScreenCommand(val requestId: String?) : ViewCommand<PaymentSummaryView>(
            "showConfirmSwitchTariffScreen",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.showConfirmSwitchTariffScreen(requestId) } }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<PaymentSummaryView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.showConnectionError(mode) } }

    inner class LogoutCommand() : ViewCommand<PaymentSummaryView>(
            "logout",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.logout() } }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>): ViewCommand<PaymentSummaryView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.handleAgreementsAndCheckTerminates(agreements) } }

    inner class ShowAgreementsIsEmptyCommand() : ViewCommand<PaymentSummaryView>(
            "showAgreementsIsEmpty",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.showAgreementsIsEmpty() } }

    /**
     * ShowProgressCommand and DismissProgressCommand use the same tag, "TAG_PROGRESS", and
     * AddToEndSingleByTagStateStrategy. This ties a progress display and its dismissal to one key,
     * unlike the other commands, which are keyed by their method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<PaymentSummaryView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.showProgress(mode) } }

    inner class DismissProgressCommand : ViewCommand<PaymentSummaryView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.dismissProgress() } }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<PaymentSummaryView>(
            "showError",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.showError(response) } }

    /**
     * Replays the String overload of showError, so a view that attaches late gets the message
     * rather than a ResponseInfo.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<PaymentSummaryView>(
            "showError",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentSummaryView) { view.showError(message) } }

}
