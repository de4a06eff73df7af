/*
 * Relays every ChangeLockStateView call from a presenter through the Moxy command queue to the
 * attached views, covering both the screen's own methods and those it inherits (connection error,
 * logout, agreements). Each method builds a command, lets its strategy update the queue, stops if
 * no view is attached, and otherwise calls each view and lets the strategy finish. Only init and
 * the two progress commands use other strategies; every other command is one-shot, so it reaches a
 * view once, either at once or on the next attach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.ChangeLockStateViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeLockStateView$$State` : MvpViewState<ChangeLockStateView>(), ChangeLockStateView {


    override fun init(model: ChangeLockStateViewModel) {
        val command = InitCommand(model)
        // The command enters the queue before any view check, which is how a call made while the
        // screen is detached is not lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * exit follows the same steps; being one-shot, it is removed from the queue once a view has
     * run it, so a view attaching afterwards does not exit again.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.exit()
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Queued like the other one-shot calls: if no view is attached, the list waits in the command
     * and is handed to the first view that attaches.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Progress commands carry the "TAG_PROGRESS" tag from the interface annotation rather than the
     * method name used by the other commands.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(response)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }


    /**
     * Both showError overloads share the "showError" tag but are separate command classes, one per
     * parameter type.
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<ChangeLockStateView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.showError(arg0)
        }
    }


    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<ChangeLockStateView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.showError(arg0)
        }
    }


    /**
     * Takes no argument and shares "TAG_PROGRESS" with ShowProgressCommand, so the by-tag strategy
     * receives both under one tag.
     */
    inner class DismissProgressCommand : ViewCommand<ChangeLockStateView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.dismissProgress()
        }
    }


    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<ChangeLockStateView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.showProgress(arg0)
        }
    }


    /**
     * One-shot: the empty-agreements notice is shown once and is not repeated when the screen is
     * recreated.
     */
    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChangeLockStateView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.showAgreementsIsEmpty()
        }
    }


    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<ChangeLockStateView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }


    inner class LogoutCommand : ViewCommand<ChangeLockStateView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.logout()
        }
    }


    /**
     * The mode is kept in the command so a one-shot delivery to a view that attaches later still
     * gets it.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangeLockStateView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.showConnectionError(mode)
        }
    }


    inner class ExitCommand : ViewCommand<ChangeLockStateView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.exit()
        }
    }


    /**
     * The only command here on plain AddToEndSingleStrategy: a newer init replaces the queued one,
     * so a view that attaches gets the latest model.
     */
    inner class InitCommand(val model: ChangeLockStateViewModel) : ViewCommand<ChangeLockStateView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeLockStateView) {
            view.init(model)
        }
    }


}
