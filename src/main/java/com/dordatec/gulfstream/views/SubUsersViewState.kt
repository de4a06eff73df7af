/*
 * Sits between a presenter and any attached SubUsersView instances, turning each call into a
 * ViewCommand that is queued, forwarded and later replayed. Every override follows the same order:
 * build the command, let the queue record it through its strategy, stop if no view is attached,
 * otherwise call each attached view and then let the strategy prune the queue. Each inner command
 * class only stores its arguments and calls the matching method again when the state replays it
 * into a newly attached view.
 */
package com.dordatec.gulfstream.views

import android.content.Intent
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.SubUsersViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `SubUsersView$$State` : MvpViewState<SubUsersView>(), SubUsersView {

    /**
     * Uses AddToEndSingleStrategy, so repeated calls leave only the newest init command in the
     * queue and a reattached view receives init once, with the latest model.
     */
    override fun init(viewModel: SubUsersViewModel) {
        val command = InitCommand(viewModel)
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves the command in the queue, so a view that attaches
        // later still receives it on replay.
        if (hasNotView()) return
        for (view in views) view.init(viewModel)
        viewCommands.afterApply(command)
    }

    /**
     * With SkipStrategy the command is never stored, so a broadcast sent while no view is attached
     * is dropped and not delivered later.
     */
    override fun sendLocalBroadcast(intent: Intent) {
        val command = SendLocalBroadcastCommand(intent)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.sendLocalBroadcast(intent)
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        // Under OneExecutionStateStrategy the command waits here until a view attaches, and
        // afterApply removes it once it has run, so the error is not shown again on the next
        // reattach.
        if (hasNotView()) return
        for (view in views) view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.logout()
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.handleAgreementsAndCheckTerminates(agreements)
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAgreementsIsEmpty()
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(mode)
        viewCommands.afterApply(command)
    }

    /**
     * Dismissing builds its own command but shares the progress tag with showProgress, so both go
     * through the same tag-keyed strategy.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(responseInfo)
        viewCommands.afterApply(command)
    }

    /**
     * This nullable-message overload needs a separately named command class, ShowError1Command,
     * because two inner classes cannot share a name; both commands still carry the tag
     * "showError".
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(s)
        viewCommands.afterApply(command)
    }

    /**
     * Holds the view model so that replay can call init on a view that attaches after the original
     * call.
     */
    inner class InitCommand(val viewModel: SubUsersViewModel) : ViewCommand<SubUsersView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.init(viewModel)
        }
    }

    /**
     * Kept only as a type for the strategy: because SkipStrategy stores nothing, apply runs only
     * through the direct call path, never on replay.
     */
    inner class SendLocalBroadcastCommand(val intent: Intent) : ViewCommand<SubUsersView>("sendLocalBroadcast", SkipStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.sendLocalBroadcast(intent)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<SubUsersView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<SubUsersView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.logout()
        }
    }

    /**
     * Stores the list reference as passed, so replay hands the same list object to the view.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<SubUsersView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<SubUsersView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Both progress commands pass the tag "TAG_PROGRESS" to AddToEndSingleByTagStateStrategy.
     * Keeping the two tags equal lets that tag-keyed strategy handle show and dismiss together,
     * and changing only one would split them.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SubUsersView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SubUsersView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.dismissProgress()
        }
    }

    /**
     * Uses the same "showError" tag as ShowError1Command; under OneExecutionStateStrategy each is
     * removed after running once.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<SubUsersView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val s: String?) : ViewCommand<SubUsersView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUsersView) {
            view.showError(s)
        }
    }
}
