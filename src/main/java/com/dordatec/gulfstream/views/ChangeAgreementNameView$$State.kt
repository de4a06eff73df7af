/*
 * Records each ChangeAgreementNameView call as a Moxy ViewCommand, so the presenter's calls are
 * not lost while no view is attached. An override wraps its arguments in a command and lets the
 * command's strategy queue it through beforeApply. If views are attached, it calls each of them
 * directly and then calls afterApply so the strategy can drop commands already shown. When a view
 * attaches later, Moxy replays what is still queued by calling apply on each inner command. Init
 * and update stay queued as their latest call, while the rest run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Serves as the view the presenter calls, so every method of ChangeAgreementNameView and its
 * AppView supertype has an override here.
 */
class `ChangeAgreementNameView$$State` : MvpViewState<ChangeAgreementNameView>(), ChangeAgreementNameView {

    /**
     * A later init replaces the queued one, so a newly attached view rebuilds from the latest
     * models list alone.
     */
    override fun init(models: List<Any>) {
        val command = InitCommand(models)
        // Must come before the attach check so the command is recorded even when no view exists
        // yet.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command such as exit stays queued
        // until a view attaches.
        if (hasNotView()) return

        views.forEach { it.init(models) }
        // Runs only after every attached view has the call; for one-execution commands this
        // removes them so they are not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndSingle in its own command class, so the queue can hold one latest init and one
     * latest update at once, replayed in the order of their last calls.
     */
    override fun update(payload: UiConstants.Payload) {
        val command = UpdateCommand(payload)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.update(payload) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecution: an exit issued while detached waits in the queue and runs once on the next
     * attach with the agreement passed here.
     */
    override fun exit(agreement: Agreement) {
        val command = ExitCommand(agreement)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.exit(agreement) }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showAgreementsIsEmpty() }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * Kept as a separate class from ShowErrorCommand so the nullable-message overload is queued
     * and replayed on its own.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ChangeAgreementNameView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<ChangeAgreementNameView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.showError(info)
        }
    }

    /**
     * The same tag TAG_PROGRESS and AddToEndSingleByTagStateStrategy as ShowProgressCommand tie
     * the two progress commands to one tag key in that strategy.
     */
    inner class DismissProgressCommand : ViewCommand<ChangeAgreementNameView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ChangeAgreementNameView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChangeAgreementNameView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<ChangeAgreementNameView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<ChangeAgreementNameView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangeAgreementNameView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Holds the agreement so a delayed exit replays with the same object the presenter passed.
     */
    inner class ExitCommand(val agreement: Agreement) : ViewCommand<ChangeAgreementNameView>("exit", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.exit(agreement)
        }
    }

    /**
     * Queued under AddToEndSingleStrategy, so only the newest payload is replayed to a view that
     * attaches later.
     */
    inner class UpdateCommand(val payload: UiConstants.Payload) : ViewCommand<ChangeAgreementNameView>("update", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.update(payload)
        }
    }

    inner class InitCommand(val models: List<Any>) : ViewCommand<ChangeAgreementNameView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ChangeAgreementNameView) {
            view.init(models)
        }
    }
}
