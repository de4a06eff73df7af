/*
 * Records every EventsFilterView call as a Moxy command so that views attached later can be
 * brought up to date. Each override builds a command, lets its strategy update the queue through
 * beforeApply, forwards the call to all attached views, then calls afterApply. With no view
 * attached it returns early, and the queued command is replayed on attach through its apply
 * method.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy's state class for EventsFilterView: presenters call this object rather than the real views,
 * and it fans each call out to every attached view.
 */
open class `EventsFilterView$$State` : MvpViewState<EventsFilterView>(), EventsFilterView {

    override fun init(model: EventsFilterViewModel) {
        val command = InitCommand(model)
        // Queueing comes first so the command survives even when no view is attached;
        // AddToEndSingleStrategy drops an older InitCommand and keeps only this model.
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped, so the command stays queued until a view attaches
        // and it is replayed there.
        if (hasNotView()) return

        for (view in views) view.init(model)
        // Lets the strategy finish after every view has been called; AddToEndSingleStrategy leaves
        // the command queued so later views still receive it.
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val model: EventsFilterViewModel) : ViewCommand<EventsFilterView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.init(model)
        }
    }

    /**
     * One-execution command: it stays queued only until it has been delivered once, so a
     * reattached view does not get the connection error again.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<EventsFilterView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<EventsFilterView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.logout()
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.logout()
        viewCommands.afterApply(command)
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<EventsFilterView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.handleAgreementsAndCheckTerminates(agreements)
        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<EventsFilterView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.showAgreementsIsEmpty()
        }
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showAgreementsIsEmpty()
        viewCommands.afterApply(command)
    }

    /**
     * Uses the tag TAG_PROGRESS instead of the method name and shares it with
     * DismissProgressCommand, so the by-tag strategy handles showing and dismissing progress under
     * one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<EventsFilterView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showProgress(mode)
        viewCommands.afterApply(command)
    }

    /**
     * Shares TAG_PROGRESS and its strategy with ShowProgressCommand, so both progress calls fall
     * under the same tag.
     */
    inner class DismissProgressCommand : ViewCommand<EventsFilterView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<EventsFilterView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.showError(info)
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(info)
        viewCommands.afterApply(command)
    }

    /**
     * The 1 suffix tells this command apart from ShowErrorCommand: both wrap showError overloads
     * and share the tag showError, but this one carries a nullable message.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<EventsFilterView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EventsFilterView) {
            view.showError(message)
        }
    }

    /**
     * A null message is passed through unchanged to each view.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }
}
