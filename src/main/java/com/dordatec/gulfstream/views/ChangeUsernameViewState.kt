/*
 * Sits between the presenter and any attached ChangeUsernameView, turning each call into a
 * ViewCommand so that calls made while no view is attached are kept and replayed later. Every
 * override follows one order: build the command, pass it to viewCommands.beforeApply so its
 * strategy files it in the queue, return if no view is attached, otherwise call the method on each
 * view, then call afterApply so the strategy can keep or drop it. The strategy class on each
 * command decides what survives: init and exitWithResultOk keep only their newest call, the
 * progress commands share one tag, and the rest run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeUsernameView$$State` : MvpViewState<ChangeUsernameView>(), ChangeUsernameView {

    override fun init(viewModel: ChangeUsernameViewModel) {
        val command = InitCommand(viewModel)
        // Queuing happens before the view check, so a call made while no view is attached is kept
        // instead of lost.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here, and the command waits in the queue to be
        // applied on the next attach.
        if (hasNotView()) return

        for (view in views) {
            view.init(viewModel)
        }

        // Lets the strategy finish with the command after delivery; for one-execution commands
        // this removes the entry just run, so it is not delivered twice.
        viewCommands.afterApply(command)
    }

    /**
     * The exit command uses the keep-newest strategy, so after running it stays queued and is
     * applied again to any view that attaches later.
     */
    override fun exitWithResultOk(user: User) {
        val command = ExitWithResultOkCommand(user)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exitWithResultOk(user)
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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A nullable message is passed through unchanged; its command class carries a 1 only to tell
     * it apart from the ResponseInfo overload's command.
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
     * AddToEndSingleStrategy removes any earlier InitCommand before adding this one, e.g. two init
     * calls while detached leave one command holding the second view model.
     */
    inner class InitCommand(val viewModel: ChangeUsernameViewModel) : ViewCommand<ChangeUsernameView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.init(viewModel)
        }
    }

    inner class ExitWithResultOkCommand(val user: User) : ViewCommand<ChangeUsernameView>("exitWithResultOk", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.exitWithResultOk(user)
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until it has been applied once, so a later
     * attach does not show the error again.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangeUsernameView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<ChangeUsernameView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<ChangeUsernameView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChangeUsernameView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.showAgreementsIsEmpty()
        }
    }

    /**
     * Both progress commands pass TAG_PROGRESS to the same tag-keyed strategy, so the queue groups
     * show and dismiss together instead of keying them by method name.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<ChangeUsernameView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ChangeUsernameView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<ChangeUsernameView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.showError(info)
        }
    }

    /**
     * Shares the showError tag with ShowErrorCommand; both run once, so a queued error of either
     * kind reaches only the next attached view.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ChangeUsernameView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUsernameView) {
            mvpView.showError(message)
        }
    }
}
