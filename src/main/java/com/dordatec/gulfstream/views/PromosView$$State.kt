/*
 * Sits between the promos presenter and every attached PromosView and records screen commands, so
 * a view that attaches late or is recreated still receives them. Each interface method wraps its
 * arguments in a command, passes it to viewCommands.beforeApply so the command's strategy can
 * queue it, and then, only if a view is attached, calls the same method on every view and lets
 * afterApply adjust the queue. Commands left queued are later delivered through their apply method
 * when a view attaches. Every method keeps the same order: beforeApply, the view calls, then
 * afterApply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements PromosView itself, so the presenter calls it exactly as it would a real view and
 * never needs to know whether a view is currently attached.
 */
class `PromosView$$State` : MvpViewState<PromosView>(), PromosView {

    /**
     * AddToEndSingleStrategy makes beforeApply drop any earlier queued init with the tag init
     * before adding this one, so after three init calls only the third model is replayed to a
     * newly attached view.
     */
    override fun init(model: PromosViewModel) {
        InitCommand(model).run {
            viewCommands.beforeApply(this)

            // Returning here skips afterApply, so the queue stays as beforeApply left it; that
            // pending entry is what a view attaching later receives.
            if (hasNotView()) return

            views.forEach { it.init(model) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * The model is held in the command so that later replay can hand it to each view that attaches
     * afterwards.
     */
    inner class InitCommand(val model: PromosViewModel)
        : ViewCommand<PromosView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PromosView) = view.init(model)
    }

    override fun showPromo(model: PromoModel) {
        ShowPromoCommand(model).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showPromo(model) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply once it has reached the attached
     * views, so a promo is shown once and is not shown again when the view is recreated.
     */
    inner class ShowPromoCommand(val model: PromoModel)
        : ViewCommand<PromosView>("showPromo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.showPromo(model)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        ShowConnectionErrorCommand(mode).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            // Every attached view gets the call before afterApply runs, so each of them sees it
            // even though the command is then removed.
            views.forEach { it.showConnectionError(mode) }
            viewCommands.afterApply(this)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<PromosView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.showConnectionError(mode)
    }

    /**
     * With no view attached, a logout stays queued and reaches only the first view to attach,
     * after which it is removed.
     */
    override fun logout() {
        LogoutCommand().run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.logout() }
            viewCommands.afterApply(this)
        }
    }

    inner class LogoutCommand
        : ViewCommand<PromosView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.logout()
    }

    override fun handleAgreementsAndCheckTerminates(list: List<Agreement>) {
        HandleAgreementsAndCheckTerminatesCommand(list).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.handleAgreementsAndCheckTerminates(list) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * The list is stored as given; the command keeps the reference and passes it unchanged to each
     * view it reaches.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>)
        : ViewCommand<PromosView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    override fun showAgreementsIsEmpty() {
        ShowAgreementsIsEmptyCommand().run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showAgreementsIsEmpty() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * A command with no arguments still needs its own class, because the queue stores command
     * objects and replays them through apply.
     */
    inner class ShowAgreementsIsEmptyCommand
        : ViewCommand<PromosView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.showAgreementsIsEmpty()
    }

    override fun showProgress(mode: ProgressMode) {
        ShowProgressCommand(mode).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showProgress(mode) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * Uses the tag TAG_PROGRESS rather than its method name, the same tag as
     * DismissProgressCommand, so AddToEndSingleByTagStateStrategy receives one shared key for
     * showing and dismissing progress.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode)
        : ViewCommand<PromosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.showProgress(arg0)
    }

    override fun dismissProgress() {
        DismissProgressCommand().run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.dismissProgress() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * Sharing TAG_PROGRESS with ShowProgressCommand lets the strategy handle a dismiss under the
     * key that a preceding show was queued with.
     */
    inner class DismissProgressCommand
        : ViewCommand<PromosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.dismissProgress()
    }

    override fun showError(info: ResponseInfo<*>) {
        ShowErrorCommand(info).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showError(info) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * The two showError overloads need two command classes; this one carries a ResponseInfo,
     * ShowError1Command carries a nullable String, and both use the tag showError.
     */
    inner class ShowErrorCommand(val arg0: ResponseInfo<*>)
        : ViewCommand<PromosView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.showError(arg0)
    }

    override fun showError(s: String?) {
        ShowError1Command(s).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showError(s) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * A null message is stored and passed to the view as null; nothing here checks it.
     */
    inner class ShowError1Command(val arg0: String?)
        : ViewCommand<PromosView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) = view.showError(arg0)
    }
}
