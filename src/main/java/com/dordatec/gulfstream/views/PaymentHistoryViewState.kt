/*
 * Sits between a presenter and its PaymentHistoryView: each interface call is wrapped in a command
 * object, recorded in the command queue, passed to every attached view, and then reported back to
 * the queue. The queue keeps commands that must reach a view which attaches later, so a call made
 * while no view is attached is not lost. The strategy class given to each command decides how long
 * it stays queued. For init and updateEmptyView this matches the annotations on
 * PaymentHistoryView. The remaining methods come from AppView and use one-time delivery or a
 * shared progress tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PaymentHistoryView$$State` : MvpViewState<PaymentHistoryView>(), PaymentHistoryView {

    /**
     * Every method here follows the same order: build the command, let the queue record it in
     * beforeApply, stop if no view is attached, call each attached view, then call afterApply.
     * Returning early skips afterApply, so the command stays queued for replay. Under
     * AddToEndSingleStrategy, calling init(listA) and then init(listB) while detached leaves only
     * the InitCommand holding listB.
     */
    override fun init(items: List<OperationHistoryModel>?) {
        val command = InitCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(items)
        }

        // afterApply runs only after the command has been delivered. This is where a one-execution
        // command leaves the queue, so it is not replayed to a view that attaches later.
        viewCommands.afterApply(command)
    }

    override fun updateEmptyView(enabled: Boolean) {
        val command = UpdateEmptyViewCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateEmptyView(enabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A connection error is shown only once. If no view is attached, the command waits in the
     * queue, is applied on the next attach, and is then removed.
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
     * The String overload builds ShowError1Command. The suffix only keeps its class name apart
     * from ShowErrorCommand, because both come from methods named showError.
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
     * Holds the list exactly as passed, null included, and replays it to views that attach later.
     * A newer init call replaces this command in the queue instead of adding a second one.
     */
    inner class InitCommand(val items: List<OperationHistoryModel>?) : ViewCommand<PaymentHistoryView>(
            "init",
            AddToEndSingleStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.init(items) } }

    inner class UpdateEmptyViewCommand(val enabled: Boolean) : ViewCommand<PaymentHistoryView>(
            "updateEmptyView",
            AddToEndSingleStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.updateEmptyView(enabled) } }

    /**
     * These AppView commands use OneExecutionStateStrategy. Each stays queued only until it has
     * been delivered once and is never replayed after that.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<PaymentHistoryView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.showConnectionError(mode) } }

    inner class LogoutCommand() : ViewCommand<PaymentHistoryView>(
            "logout",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.logout() } }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>): ViewCommand<PaymentHistoryView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.handleAgreementsAndCheckTerminates(agreements) } }

    inner class ShowAgreementsIsEmptyCommand() : ViewCommand<PaymentHistoryView>(
            "showAgreementsIsEmpty",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.showAgreementsIsEmpty() } }

    /**
     * Show and dismiss are keyed by the same tag, "TAG_PROGRESS", and the same strategy class
     * rather than by their method names. Together they form one progress entry instead of two
     * unrelated ones.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<PaymentHistoryView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.showProgress(mode) } }

    inner class DismissProgressCommand : ViewCommand<PaymentHistoryView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.dismissProgress() } }

    /**
     * Both error commands carry the tag "showError" but are different classes. On replay, each
     * still calls the overload that matches its own argument type.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<PaymentHistoryView>(
            "showError",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.showError(response) } }

    inner class ShowError1Command(val message: String?) : ViewCommand<PaymentHistoryView>(
            "showError",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: PaymentHistoryView) { view.showError(message) } }

}
