/*
 * Records each presenter call on the plug-state screen as a Moxy command and forwards it to every
 * attached view. Each method builds a command and lets its strategy update the stored queue
 * through viewCommands.beforeApply. It then returns early when no view is attached; otherwise it
 * calls the method on each view and lets the strategy prune the queue through afterApply. The
 * stored queue is what a view receives when it attaches later. Init therefore survives detachment,
 * while one-execution commands are dropped once a view has run them.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.ChangePlugStateViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this generated class name
class `ChangePlugStateView$$State` : MvpViewState<ChangePlugStateView>(), ChangePlugStateView {

    override fun init(model: ChangePlugStateViewModel) {
        val command = InitCommand(model)
        // Recording comes before the view check, so a call made while the screen is detached is
        // still replayed when a view attaches. With AddToEndSingleStrategy, calling init(a) then
        // init(b) while detached leaves only InitCommand(b) queued, so the attaching view is
        // initialised once, with b.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit()
        }
        // afterApply runs only after every view has run exit. For OneExecutionStateStrategy it
        // removes the command, so a screen that attaches later does not exit again.
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the connection-error command stays queued and runs
        // once when a view next attaches.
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
     * message may be null and is passed unchanged both to the views and to the stored command.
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
     * AddToEndSingleStrategy matches commands by class, so this command holds a single slot that
     * keeps only the most recent model.
     */
    inner class InitCommand(val model: ChangePlugStateViewModel) : ViewCommand<ChangePlugStateView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.init(model)
    }

    inner class ExitCommand : ViewCommand<ChangePlugStateView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.exit()
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangePlugStateView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.showConnectionError(mode)
    }

    inner class LogoutCommand : ViewCommand<ChangePlugStateView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.logout()
    }

    /**
     * The command keeps a reference to the agreements list, so a view that attaches later receives
     * that same list object.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<ChangePlugStateView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChangePlugStateView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.showAgreementsIsEmpty()
    }

    /**
     * Show and dismiss share the tag TAG_PROGRESS and one strategy class, which receives that tag
     * through the ViewCommand constructor. In the other commands this first argument is just the
     * method name.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<ChangePlugStateView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.showProgress(arg0)
    }

    inner class DismissProgressCommand : ViewCommand<ChangePlugStateView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.dismissProgress()
    }

    /**
     * Both showError overloads use the tag showError but separate classes. The suffix 1 only tells
     * apart the command for the String? overload.
     */
    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<ChangePlugStateView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.showError(arg0)
    }

    inner class ShowError1Command(val arg0: String?) : ViewCommand<ChangePlugStateView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePlugStateView) = view.showError(arg0)
    }
}
