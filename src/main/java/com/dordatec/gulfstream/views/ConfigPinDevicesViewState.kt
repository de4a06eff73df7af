/*
 * Records each call made on a ConfigPinDevicesView as a command object, queues it under that
 * command's strategy, and forwards it to every attached view. Each public method follows the same
 * order: build the command, hand it to viewCommands.beforeApply so the strategy can add or replace
 * it in the queue, return if no view is attached, otherwise call the same method on each view and
 * then pass the command to afterApply. Because the early return skips afterApply, a call made
 * while detached stays queued and is replayed when a view attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * MvpViewState supplies viewCommands, views and hasNotView; implementing the view interface too
 * lets a presenter call this object exactly as it would call the view.
 */
open class `ConfigPinDevicesView$$State` : MvpViewState<com.dordatec.gulfstream.views.ConfigPinDevicesView>(), com.dordatec.gulfstream.views.ConfigPinDevicesView {
    override fun init(items: List<Any>) {
        val command = InitCommand(items)
        // Under AddToEndSingleStrategy, beforeApply drops any earlier InitCommand and appends this
        // one, so init(A) then init(B) while detached leaves only init(B) to replay.
        viewCommands.beforeApply(command)

        // With no view attached the method ends here, so the command waits in the queue until a
        // view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.init(items)
        }
        // AddToEndSingleStrategy leaves the command queued after afterApply, so a view that
        // attaches later receives init again with the same list.
        viewCommands.afterApply(command)
    }

    override fun exit() {
        // ExitCommand is one-shot: if exit runs while detached it is held, and the first view to
        // attach runs exit once.
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit()
        }
        // With OneExecutionStateStrategy, afterApply removes the command, so a later reattach does
        // not call exit again; the inherited one-shot calls below behave the same way.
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

    override fun handleAgreementsAndCheckTerminates(agreements: List<com.dordatec.gulfstream.models.agreements.Agreement>) {
        // The command keeps the caller's list object itself, not a copy, and hands that same
        // object to each view.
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
        // showProgress and dismissProgress both carry TAG_PROGRESS with
        // AddToEndSingleByTagStateStrategy, so that strategy sees the two under one shared tag
        // rather than under their method names.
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
        // The two showError overloads map to separate command classes, ShowErrorCommand for a
        // ResponseInfo and ShowError1Command for a possibly null message, though both use the tag
        // showError.
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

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
     * Each inner command stores the call's arguments and replays the same view method in apply;
     * its constructor passes the tag and the strategy class that beforeApply uses to place it.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<com.dordatec.gulfstream.models.agreements.Agreement>) : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.showConnectionError(mode)
        }
    }

    inner class ExitCommand : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.exit()
        }
    }

    /**
     * The only command in this class with AddToEndSingleStrategy, which keeps it in the queue
     * after it has been delivered.
     */
    inner class InitCommand(val items: List<Any>) : ViewCommand<com.dordatec.gulfstream.views.ConfigPinDevicesView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfigPinDevicesView) {
            view.init(items)
        }
    }
}
