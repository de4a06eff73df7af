/*
 * Records each MoreView call as a command in the Moxy view state's queue and forwards it to every
 * attached view. Each method queues its command with beforeApply, stops when no view is attached,
 * and otherwise calls each view and then afterApply. init and handleAgreement use
 * AddToEndSingleStrategy, so the latest of each stays queued and is replayed to every view that
 * attaches. The remaining calls are one-execution, apart from the tag-based progress pair.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.MoreViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MoreView$$State` : MvpViewState<MoreView>(), MoreView {

    /**
     * Under AddToEndSingleStrategy, beforeApply removes any queued command of the same class and
     * appends this one. Only the latest viewModel is kept, and it is replayed to each view that
     * attaches, including a recreated screen.
     */
    override fun init(viewModel: MoreViewModel) {
        val command = InitCommand(viewModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.init(viewModel) }

        // For add-to-end-single commands afterApply leaves the command in the queue; only the
        // one-execution commands below are removed here.
        viewCommands.afterApply(command)
    }

    /**
     * Calling this with list A and then list B leaves only the command holding B in the queue, so
     * a newly attached view receives B alone.
     */
    override fun handleAgreement(agreements: List<Agreement>) {
        val command = HandleAgreementCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.handleAgreement(agreements) }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConnectionError(mode) }

        viewCommands.afterApply(command)
    }

    /**
     * Logout is one-execution: it reaches the current views, or the first view to attach, and is
     * not replayed to a recreated screen.
     */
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

    /**
     * Show and dismiss share the tag "TAG_PROGRESS", so the tag strategy treats them as one group.
     */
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

    /**
     * A null message is forwarded as is; this overload and the ResponseInfo one share the
     * "showError" tag.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The explicit AddToEndSingleStrategy matches the class-level AddToEndSingle annotation on
     * MoreView.
     */
    inner class InitCommand(val viewModel: MoreViewModel) : ViewCommand<MoreView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.init(viewModel)
        }
    }

    inner class HandleAgreementCommand(val agreements: List<Agreement>) : ViewCommand<MoreView>("handleAgreement", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.handleAgreement(agreements)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<MoreView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<MoreView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<MoreView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<MoreView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<MoreView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<MoreView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<MoreView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<MoreView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MoreView) {
            view.showError(message)
        }
    }
}
