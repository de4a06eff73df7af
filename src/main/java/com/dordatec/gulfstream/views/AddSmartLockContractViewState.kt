/*
 * Moxy view state for AddSmartLockContractView. Each presenter call is wrapped in a command and
 * put in a queue that outlives the view. It is passed to every attached view and then settled by
 * its strategy. A view that attaches later gets the remaining commands replayed. init and
 * terminate stay queued with their newest argument. Navigation, logout, agreement handling and
 * errors run once, waiting in the queue if no view is attached. Progress commands share a tag
 * under a by-tag strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddSmartLockContractView$$State` : MvpViewState<AddSmartLockContractView>(), AddSmartLockContractView{
    /**
     * A second terminate replaces the first in the queue. A view that attaches after the call is
     * still shown the latest message, because the command stays queued after delivery.
     */
    override fun terminate(message: String) {
        val command = TerminateCommand(message)
        // Recording happens before the view check, so the call is not lost while the screen is
        // detached.
        viewCommands.beforeApply(command)

        // Returning before afterApply leaves the command queued for whichever view attaches next.
        if (hasNotView()) return

        for (view in views) {
            view.terminate(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the newest contract stays queued, so a reattached view is initialized with the current
     * contract and not with older ones.
     */
    override fun init(contract: AddSmartLockContract) {
        val command = InitCommand(contract)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(contract)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-execution: the requestId is delivered now, or on the next attach if no view is attached,
     * and is then removed. The add screen is therefore not reopened on later replays.
     */
    override fun showAddSmartLockScreen(requestId: Int) {
        val command = ShowAddSmartLockScreenCommand(requestId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAddSmartLockScreen(requestId)
        }

        // For one-execution commands, this removes the command from the queue once it has been
        // delivered.
        viewCommands.afterApply(command)
    }

    /**
     * This override and the three after it implement members inherited through AppView. Like the
     * interface default, their commands use the one-execution strategy.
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

    /**
     * If no view is attached, the logout stays queued and is applied once on the next attach.
     */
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
     * The command keeps the reference to the agreements list until it is delivered to a view.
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
     * Show and dismiss share the tag TAG_PROGRESS under AddToEndSingleByTagStateStrategy, so that
     * strategy handles them under one tag instead of by method name.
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
     * The nullable-message overload uses ShowError1Command, because a class name cannot be reused
     * for the ResponseInfo overload.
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
     * Both showError commands carry the same tag, and each call is delivered once.
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<AddSmartLockContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showError(arg0)
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<AddSmartLockContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showError(arg0)
        }
    }

    inner class DismissProgressCommand : ViewCommand<AddSmartLockContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<AddSmartLockContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showProgress(arg0)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<AddSmartLockContractView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<AddSmartLockContractView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<AddSmartLockContractView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddSmartLockContractView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Holds the request id so a delayed delivery opens the screen with the value the presenter
     * passed.
     */
    inner class ShowAddSmartLockScreenCommand(val requestId: Int) : ViewCommand<AddSmartLockContractView>("showAddSmartLockScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showAddSmartLockScreen(requestId)
        }
    }

    inner class InitCommand(val contract: AddSmartLockContract) : ViewCommand<AddSmartLockContractView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.init(contract)
        }
    }

    /**
     * Unlike most commands here, this one is not removed after delivery. Every later attach
     * receives terminate with the stored message until a newer terminate replaces it.
     */
    inner class TerminateCommand(val message: String) : ViewCommand<AddSmartLockContractView>("terminate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.terminate(message)
        }
    }
}
