/*
 * Records each LauncherView call as a command object and passes it to every attached view, so a
 * call made while no view is attached is kept instead of lost. Each public method builds its
 * matching inner command and hands it to viewCommands.beforeApply, which queues it under the
 * strategy named in the command. It then returns early if no view is attached; otherwise it calls
 * the same method on each view and lets the strategy keep or drop the command through afterApply.
 * The inner command classes carry the call's arguments and repeat the call through apply when the
 * queue is run against a view.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * MvpViewState supplies viewCommands and views; every override below follows the same order:
 * beforeApply, the hasNotView check, the loop over views, then afterApply.
 */
class `LauncherView$$State` : MvpViewState<LauncherView>(), LauncherView {

    override fun startLogin() {
        val command = StartLoginCommand()
        // beforeApply runs before the view check on purpose: when no view is attached, the early
        // return skips afterApply, so a OneExecution command such as StartLoginCommand stays
        // queued and runs once on the next view that attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // Views already attached get the call directly here; the queued command is only replayed
        // for views that attach later.
        for (view in views) {
            view.startLogin()
        }

        // Under OneExecutionStateStrategy, this removes the command from the queue again, so a
        // view attaching afterwards does not start login a second time.
        viewCommands.afterApply(command)
    }

    override fun startCreatePin() {
        val command = StartCreatePinCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startCreatePin()
        }

        viewCommands.afterApply(command)
    }

    override fun startBlock() {
        val command = StartBlockCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startBlock()
        }

        viewCommands.afterApply(command)
    }

    override fun startEmpty() {
        val command = StartEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun startByTarget() {
        val command = StartByTargetCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startByTarget()
        }

        viewCommands.afterApply(command)
    }

    override fun startByTargetThroughPin() {
        val command = StartByTargetThroughPinCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startByTargetThroughPin()
        }

        viewCommands.afterApply(command)
    }

    override fun startAgreements() {
        val command = StartAgreementsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startAgreements()
        }

        viewCommands.afterApply(command)
    }

    override fun startAgreementsThroughPin() {
        val command = StartAgreementsThroughPinCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startAgreementsThroughPin()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The mode is stored in the command, so a delayed replay shows the same kind of connection
     * error that was requested.
     */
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
        // The command holds the same list reference passed in, with no copy made here, so a
        // delayed replay hands the view whatever that list contains at replay time.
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
     * ShowProgressCommand and DismissProgressCommand both use the tag "TAG_PROGRESS" and a
     * different strategy from the other commands, so that strategy handles showing and dismissing
     * progress under one shared tag.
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
        // Dismissal goes through the same tag as showProgress, so the strategy sees it as the
        // latest progress command rather than a separate one.
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * One of two showError overloads; this one wraps a ResponseInfo in ShowErrorCommand.
     */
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
     * A null message is stored in ShowError1Command and passed to each view unchanged.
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
     * The 1 suffix separates this class from ShowErrorCommand because both overloads share the
     * name and the tag "showError"; since arg0 is typed String?, apply calls the String overload.
     */
    inner class ShowError1Command(@JvmField val arg0: String?) : ViewCommand<LauncherView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showError(arg0)
        }
    }

    /**
     * Because arg0 is typed ResponseInfo<*>, apply resolves to the ResponseInfo overload of
     * showError.
     */
    inner class ShowErrorCommand(@JvmField val arg0: ResponseInfo<*>) : ViewCommand<LauncherView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showError(arg0)
        }
    }

    /**
     * Apart from ShowProgressCommand, this is the only command here that does not use its own
     * method name as the tag and does not use OneExecutionStateStrategy.
     */
    inner class DismissProgressCommand : ViewCommand<LauncherView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.dismissProgress()
        }
    }

    /**
     * arg0 keeps the ProgressMode, so a replay restores the same progress mode that was requested.
     */
    inner class ShowProgressCommand(@JvmField val arg0: ProgressMode) : ViewCommand<LauncherView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showProgress(arg0)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<LauncherView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Tagged with its method name and run once, so the agreements are handled by exactly one view
     * attach if no view was present at call time.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(@JvmField val agreements: List<Agreement>) : ViewCommand<LauncherView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<LauncherView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.logout()
        }
    }

    /**
     * Replays showConnectionError with the stored mode and is then removed by its run-once
     * strategy.
     */
    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<LauncherView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Each parameterless start command from here down has no arguments to store; it only repeats
     * the view method of the same name, tagged with that name.
     */
    inner class StartAgreementsThroughPinCommand : ViewCommand<LauncherView>("startAgreementsThroughPin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startAgreementsThroughPin()
        }
    }

    inner class StartAgreementsCommand : ViewCommand<LauncherView>("startAgreements", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startAgreements()
        }
    }

    inner class StartByTargetThroughPinCommand : ViewCommand<LauncherView>("startByTargetThroughPin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startByTargetThroughPin()
        }
    }

    inner class StartByTargetCommand : ViewCommand<LauncherView>("startByTarget", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startByTarget()
        }
    }

    inner class StartEmptyCommand : ViewCommand<LauncherView>("startEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startEmpty()
        }
    }

    inner class StartBlockCommand : ViewCommand<LauncherView>("startBlock", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startBlock()
        }
    }

    inner class StartCreatePinCommand : ViewCommand<LauncherView>("startCreatePin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startCreatePin()
        }
    }

    /**
     * Like the other start commands, this one is queued only while no view is attached and is
     * removed after it runs once.
     */
    inner class StartLoginCommand : ViewCommand<LauncherView>("startLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LauncherView) {
            view.startLogin()
        }
    }

}
