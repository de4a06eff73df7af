/*
 * Queues and forwards each presenter call on the promo view. Each method builds a command and lets
 * viewCommands apply its strategy. It stops if no view is attached; otherwise it calls every view
 * and runs afterApply. Every command except the two progress ones uses OneExecutionStateStrategy,
 * so it is delivered once, either at once or to the next view that attaches, and then removed. A
 * payment request that was already shown is therefore not replayed when the screen is recreated.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements PromoView so a presenter can call it in place of a real view; each override repeats
 * the same four steps.
 */
class `PromoView$$State` : MvpViewState<PromoView>(), PromoView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        // beforeApply must come before the view check, or a call made while detached would never
        // be queued for replay.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return

        views.forEach {
            it.showConnectionError(mode)
        }
        // For a one-shot command, afterApply removes it from the queue, so a view attaching later
        // does not see it again.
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

    /**
     * Separate command class for the message overload, so a replay calls showError(String?) and
     * not the ResponseInfo version.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }
        viewCommands.afterApply(command)
    }


    override fun showPayment(model: CreateOrderModel) {
        val command = ShowPaymentCommand(model)
        // Queued even when no view is attached, so a payment requested during a screen change is
        // shown once by the next view.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showPayment(model)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command stores the call's arguments and repeats that call in apply; its strategy class
     * controls how the queue keeps it.
     */
    inner class ShowConnectionErrorCommand internal constructor(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<PromoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand internal constructor()
        : ViewCommand<PromoView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(val agreements: List<Agreement>)
        : ViewCommand<PromoView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand internal constructor()
        : ViewCommand<PromoView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Both progress commands use the tag TAG_PROGRESS and AddToEndSingleByTagStateStrategy from
     * com.briletec.mvp, whose queue rules decide what a reattached view gets.
     */
    inner class ShowProgressCommand internal constructor(val mode: ProgressMode)
        : ViewCommand<PromoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand internal constructor()
        : ViewCommand<PromoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand internal constructor(val info: ResponseInfo<*>)
        : ViewCommand<PromoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showError(info)
        }
    }

    /**
     * Shares the showError tag with ShowErrorCommand; under OneExecutionStateStrategy each is
     * still delivered once and removed on its own.
     */
    inner class ShowError1Command internal constructor(val message: String?)
        : ViewCommand<PromoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showError(message)
        }
    }

    /**
     * Holds the CreateOrderModel until a view receives it; after that delivery the command leaves
     * the queue.
     */
    inner class ShowPaymentCommand internal constructor(val model: CreateOrderModel)
        : ViewCommand<PromoView>("showPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showPayment(model)
        }
    }

}
