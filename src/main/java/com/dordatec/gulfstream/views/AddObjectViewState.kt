/*
 * Moxy view state for AddObjectView. Each presenter call becomes a command object: it is recorded
 * in a queue, forwarded to every attached view, and then settled by its strategy. The queue
 * outlives the views, so a view that attaches later, for example after rotation, gets the queued
 * commands replayed. init and updateAll keep only their newest call. Dialogs, keyboard closing,
 * navigation and errors run once. Showing and dismissing progress share one tag under a by-tag
 * strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.AddObjectResult
import com.dordatec.gulfstream.screens.UiConstants
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddObjectView$$State` : MvpViewState<AddObjectView>(), AddObjectView {
    override fun init(viewModels: ArrayList<Any>) {
        val command = InitCommand(viewModels)
        // beforeApply runs before the view check, so the strategy records the command even when no
        // view is attached. With AddToEndSingleStrategy, any earlier InitCommand is dropped and
        // this one goes to the end, so an older view list is never replayed.
        viewCommands.beforeApply(command)

        // With no view attached, the method stops here and afterApply is skipped. The command then
        // waits in the queue and is applied when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.init(viewModels)
        }

        // afterApply lets the strategy settle the queue after delivery. This strategy keeps the
        // command for replay, while one-execution commands are removed here so they do not repeat.
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest payload stays queued, so a reattached view gets just the last update rather
     * than every intermediate one.
     */
    override fun updateAll(payload: UiConstants.Payload) {
        val command = UpdateAllCommand(payload)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateAll(payload)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-execution: if no view is attached, the command is held, run on the next attach, and then
     * removed in afterApply.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.closeKeyboard()
        }

        viewCommands.afterApply(command)
    }

    override fun showConfirmAddObjectScreen(addObjectResult: AddObjectResult) {
        val command = ShowConfirmAddObjectScreenCommand(addObjectResult)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConfirmAddObjectScreen(addObjectResult)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessageDialog(addObjectResult: AddObjectResult) {
        val command = ShowMessageDialogCommand(addObjectResult)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessageDialog(addObjectResult)
        }

        viewCommands.afterApply(command)
    }

    override fun startAgreementsActivity(agreementsIsEmpty: Boolean) {
        val command = StartAgreementsActivityCommand(agreementsIsEmpty)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startAgreementsActivity(agreementsIsEmpty)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showProgress, dismissProgress and both showError overloads implement members inherited
     * through BaseView. Their strategies are set by the command classes below.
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
     * Two classes cannot share a name, so the String overload takes the suffix 1. Both overloads
     * still carry the tag showError and run once.
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<AddObjectView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.showError(arg0)
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<AddObjectView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.showError(arg0)
        }
    }

    /**
     * DismissProgressCommand and ShowProgressCommand pass the same tag, TAG_PROGRESS, to
     * AddToEndSingleByTagStateStrategy. That strategy therefore sees a show and a dismiss under
     * one tag rather than under their method names.
     */
    inner class DismissProgressCommand : ViewCommand<AddObjectView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.dismissProgress()
        }
    }

    /**
     * Holds the requested mode, so a replay shows the same kind of progress.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<AddObjectView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.showProgress(arg0)
        }
    }

    inner class StartAgreementsActivityCommand(val agreementsIsEmpty: Boolean) : ViewCommand<AddObjectView>("startAgreementsActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.startAgreementsActivity(agreementsIsEmpty)
        }
    }

    inner class ShowMessageDialogCommand(val addObjectResult: AddObjectResult) : ViewCommand<AddObjectView>("showMessageDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.showMessageDialog(addObjectResult)
        }
    }

    inner class ShowConfirmAddObjectScreenCommand(val addObjectResult: AddObjectResult) : ViewCommand<AddObjectView>("showConfirmAddObjectScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.showConfirmAddObjectScreen(addObjectResult)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<AddObjectView>("closeKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.closeKeyboard()
        }
    }

    inner class UpdateAllCommand(val payload: UiConstants.Payload) : ViewCommand<AddObjectView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.updateAll(payload)
        }
    }

    /**
     * Holds the list reference passed to init. A replay passes whatever that list contains when
     * the view attaches.
     */
    inner class InitCommand(val viewModels: ArrayList<Any>) : ViewCommand<AddObjectView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddObjectView) {
            view.init(viewModels)
        }
    }
}
