/*
 * Keeps the AgreementsView commands from the presenter so that views which attach later still
 * receive them, and passes each call on at once to any views already attached. Each override wraps
 * its arguments in a command object and hands it to the inherited viewCommands queue, whose
 * strategy decides whether it stays queued. If no view is attached it returns early; otherwise it
 * calls the same method on every view in views and then lets the strategy finish with afterApply.
 * The queue and the views set are shared, inherited MvpViewState state. Each override must keep
 * this order: beforeApply, the view check, the calls to the views, then afterApply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements AgreementsView itself, so a presenter can call it as if it were a view. The inner
 * command classes are inner only so they can reach this state's scope, and each one just replays
 * its stored arguments.
 */
open class `AgreementsView$$State`: MvpViewState<AgreementsView>(), AgreementsView {

    override fun init(model: AgreementsViewModel) {
        val command = InitCommand(model)
        // Queues the command before checking for views, so a call made while no view is attached
        // is still kept for replay when one attaches.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so one-shot commands stay in the queue and run once
        // when a view attaches.
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.init(model)
        }

        // With AddToEndSingleStrategy nothing is removed, so init(model) is replayed on every
        // later attach. For example, init(a) followed by init(b) leaves only b queued, because
        // this strategy drops the earlier command of the same class.
        viewCommands.afterApply(command)
    }

    /**
     * Uses a one-shot command: if no view is attached it waits in the queue, runs once on the next
     * attach and is then removed.
     */
    override fun updateAll() {
        val command = UpdateAllCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.updateAll()
        }

        viewCommands.afterApply(command)
    }

    override fun playRevealAnim() {
        val command = PlayRevealAnimCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.playRevealAnim()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The DebtModel is held in the command exactly as passed, so a replay after a delay hands the
     * view that same object.
     */
    override fun processDebt(model: DebtModel) {
        val command = ProcessDebtCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.processDebt(model)
        }

        viewCommands.afterApply(command)
    }

    override fun exitToMain() {
        val command = ExitToMainCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.exitToMain()
        }

        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.exit()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The index goes to the views unchecked. For example, scrollTo(3) and then scrollTo(5) made
     * with no view attached both stay queued, run in that order on attach and are then removed.
     */
    override fun scrollTo(index: Int) {
        val command = ScrollToCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.scrollTo(index)
        }

        viewCommands.afterApply(command)
    }

    override fun smoothScrollTo(index: Int) {
        val command = SmoothScrollToCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.smoothScrollTo(index)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like scrollTo, every queued upItem call is kept under the one-shot strategy, so several
     * calls made while detached all replay in the order they were made.
     */
    override fun upItem(index: Int) {
        val command = UpItemCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.upItem(index)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The dialog request is one-shot: made while detached, it opens once on the next attach and is
     * not reopened when the view attaches again.
     */
    override fun showDeleteAgreementDialog(agreementId: Int, undefined: Boolean) {
        val command = ShowDeleteAgreementDialogCommand(agreementId, undefined)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showDeleteAgreementDialog(agreementId, undefined)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The duration is passed through as given; a request made while detached is kept and replayed
     * once on attach.
     */
    override fun vibrate(value: Long) {
        val command = VibrateCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
             return
        }

        for (it in views) {
            it.vibrate(value)
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.logout()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores this list reference directly, so changes made to the list before replay
     * show up in the replayed call.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Its command is filed under the shared "TAG_PROGRESS" tag with the by-tag strategy, not under
     * the method name.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses the same tag and strategy as showProgress, so the strategy sees the two commands under
     * one key.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showError(response)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This overload gets its own command class, ShowError1Command, because it clashes in name with
     * the ResponseInfo overload; both are filed under the "showError" tag.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showError(s)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The only command here with AddToEndSingleStrategy, so it is the one that stays queued after
     * it has been applied.
     */
    inner class InitCommand(val model: AgreementsViewModel) :
        ViewCommand<AgreementsView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.init(model)
        }
    }

    /**
     * The tag string is the method name; here it is just a label, since the one-shot strategy
     * matches queued commands by the command object.
     */
    inner class UpdateAllCommand :
        ViewCommand<AgreementsView>("updateAll", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.updateAll()
        }
    }

    inner class PlayRevealAnimCommand :
        ViewCommand<AgreementsView>("playRevealAnim", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.playRevealAnim()
        }
    }

    inner class ProcessDebtCommand(val model: DebtModel) :
        ViewCommand<AgreementsView>("processDebt", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.processDebt(model)
        }
    }

    inner class ExitToMainCommand :
        ViewCommand<AgreementsView>("exitToMain", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.exitToMain()
        }
    }

    inner class ExitCommand :
        ViewCommand<AgreementsView>("exit", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.exit()
        }
    }

    inner class ScrollToCommand(val index: Int) :
        ViewCommand<AgreementsView>("scrollTo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.scrollTo(index)
        }
    }

    inner class SmoothScrollToCommand(val index: Int) :
        ViewCommand<AgreementsView>("smoothScrollTo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.smoothScrollTo(index)
        }
    }

    inner class UpItemCommand(val index: Int) :
        ViewCommand<AgreementsView>("upItem", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.upItem(index)
        }
    }

    inner class ShowDeleteAgreementDialogCommand(
        val agreementId: Int,
        val undefined: Boolean
    ) : ViewCommand<AgreementsView>("showDeleteAgreementDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.showDeleteAgreementDialog(agreementId, undefined)
        }
    }

    inner class VibrateCommand(val value: Long) :
        ViewCommand<AgreementsView>("vibrate", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.vibrate(value)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<AgreementsView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<AgreementsView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<AgreementsView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<AgreementsView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Tagged "TAG_PROGRESS" like DismissProgressCommand; renaming either tag splits them apart for
     * any strategy keyed on the tag.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) :
        ViewCommand<AgreementsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.showProgress(arg0)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<AgreementsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<AgreementsView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.showError(arg0)
        }
    }

    /**
     * Holds the nullable message as given, so a null reaches the views unchanged when the command
     * is replayed.
     */
    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<AgreementsView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgreementsView) {
            view.showError(arg0)
        }
    }
}
