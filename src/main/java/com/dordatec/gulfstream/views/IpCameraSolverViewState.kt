/*
 * Moxy view state for the IP camera solver screen. Each presenter call becomes a command with its
 * arguments, passes through viewCommands so its strategy can queue or replace it, and then goes to
 * every attached view. init is the only command kept by AddToEndSingleStrategy. The progress pair
 * uses the tagged strategy, and everything else is one-shot. Queued commands are replayed through
 * apply when a view attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraSolverView$$State` : MvpViewState<IpCameraSolverView>(), IpCameraSolverView {

    /**
     * Recording happens before the hasNotView check, so a model sent while the screen is detached
     * still reaches it later. A newer model replaces the queued one.
     */
    override fun init(model: IpCameraSolverModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.init(model) }
        viewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the command stays queued. afterApply only runs once it has been
     * delivered, and then the one-shot strategy removes it.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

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
     * The mode travels in ShowProgressCommand. It is replayed only if the tagged strategy still
     * holds the command when a view attaches.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * Dismissing carries no arguments. Its only link to showProgress is the shared TAG_PROGRESS
     * tag and strategy.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * The ResponseInfo overload is wrapped in ShowErrorCommand. The String overload below uses
     * ShowError1Command, and both are tagged showError.
     */
    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(responseInfo) }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is queued and forwarded as null.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: after an attached view shows this message, it is not repeated for views that
     * attach later.
     */
    inner class ShowError1Command internal constructor(@JvmField val arg0: String?) : moxy.viewstate.ViewCommand<IpCameraSolverView>("showError", moxy.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.showError(arg0)
        }
    }

    inner class ShowErrorCommand internal constructor(@JvmField val arg0: ResponseInfo<*>) : moxy.viewstate.ViewCommand<IpCameraSolverView>("showError", moxy.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.showError(arg0)
        }
    }

    /**
     * Shares TAG_PROGRESS with ShowProgressCommand, so the by-tag strategy handles the two
     * together.
     */
    inner class DismissProgressCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSolverView>("TAG_PROGRESS", com.briletec.mvp.AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand internal constructor(@JvmField val arg0: ProgressMode) : moxy.viewstate.ViewCommand<IpCameraSolverView>("TAG_PROGRESS", com.briletec.mvp.AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.showProgress(arg0)
        }
    }

    inner class ShowAgreementsIsEmptyCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSolverView>("showAgreementsIsEmpty", moxy.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * The command holds the list it was given and passes the same list to the view on replay.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(@JvmField val agreements: List<Agreement>) : moxy.viewstate.ViewCommand<IpCameraSolverView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    /**
     * Logout is delivered once. A view attached after it has run does not receive it.
     */
    inner class LogoutCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSolverView>("logout", moxy.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand internal constructor(@JvmField val mode: ConnectionErrorActivity.Mode) : moxy.viewstate.ViewCommand<IpCameraSolverView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * With AddToEndSingleStrategy, only the most recent InitCommand stays queued. After init(m1)
     * and then init(m2), a newly attached view receives only init(m2).
     */
    inner class InitCommand internal constructor(@JvmField val model: IpCameraSolverModel) : moxy.viewstate.ViewCommand<IpCameraSolverView>("init", moxy.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.init(model)
        }
    }
}
