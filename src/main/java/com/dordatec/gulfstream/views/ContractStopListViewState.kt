/*
 * Stands between presenters and ContractStopListView instances: each call is forwarded to every
 * attached view and recorded in viewCommands so it can be replayed later. Every override follows
 * one order: beforeApply, then a return when no view is attached, then the views, then afterApply.
 * The early return is what keeps one-time commands queued for a later view. The suspension list,
 * its header and the empty-view flag are stored as latest state, while errors, logout, agreement
 * handling and connection errors are delivered once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as the view for the presenter, so calls made before any view attaches are still recorded.
 */
class `ContractStopListView$$State` : MvpViewState<ContractStopListView>(), ContractStopListView {

    override fun init(items: List<SuspenseContract>) {
        val command = InitCommand(items)
        // AddToEndSingleStrategy removes any queued InitCommand before adding this one, so only
        // the newest suspension list survives for replay.
        viewCommands.beforeApply(command)

        // hasNotView is true when the views set is empty. The command is already queued at this
        // point, so nothing is lost.
        if (hasNotView()) return

        for (view in views) {
            view.init(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * For example, updateEmptyView(true) then updateEmptyView(false) with no view attached leaves
     * only the false command, so a new view shows the flag as false.
     */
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
     * The header has its own command class, so its single queued entry is independent of the
     * queued list and flag.
     */
    override fun initHeader(header: SuspensionHeaderModel) {
        val command = InitHeaderCommand(header)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initHeader(header)
        }

        viewCommands.afterApply(command)
    }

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

    /**
     * The agreements list passed here is delivered once. After the views get it, afterApply
     * removes the command so a reattached view does not handle it again.
     */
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

    /**
     * Progress calls go through the tag-based strategy under TAG_PROGRESS, and what it keeps is
     * decided in AddToEndSingleByTagStateStrategy, not here.
     */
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
     * Null messages are accepted and forwarded unchanged to each view.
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
     * Shares the showError tag with ShowErrorCommand but is a separate class carrying the nullable
     * text message.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ContractStopListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<ContractStopListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.showError(response)
        }
    }

    /**
     * Uses the same tag and strategy as ShowProgressCommand, so the strategy sees both progress
     * calls under TAG_PROGRESS.
     */
    inner class DismissProgressCommand : ViewCommand<ContractStopListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ContractStopListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ContractStopListView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<ContractStopListView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    /**
     * Runs once like the other AppView calls, so a view attaching after delivery does not receive
     * it.
     */
    inner class LogoutCommand : ViewCommand<ContractStopListView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ContractStopListView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Applying this command on attach calls initHeader with the stored header model.
     */
    inner class InitHeaderCommand(val header: SuspensionHeaderModel) : ViewCommand<ContractStopListView>("initHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.initHeader(header)
        }
    }

    /**
     * Stores the plain Boolean from the call, so replay reproduces the last flag exactly.
     */
    inner class UpdateEmptyViewCommand(val enabled: Boolean) : ViewCommand<ContractStopListView>("updateEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.updateEmptyView(enabled)
        }
    }

    /**
     * Holds the list passed to init by reference, so replay hands the view that same list object.
     */
    inner class InitCommand(val items: List<SuspenseContract>) : ViewCommand<ContractStopListView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContractStopListView) {
            view.init(items)
        }
    }
}
