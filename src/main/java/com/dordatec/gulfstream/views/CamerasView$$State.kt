/*
 * Records each CamerasView call as a Moxy ViewCommand, so a presenter can talk to this screen
 * whether or not a view is attached. Each override builds a command and passes it to
 * viewCommands.beforeApply, where its strategy can queue it. It returns early when no view is
 * attached; otherwise it sends the call to every attached view and then calls afterApply so the
 * strategy can prune the queue. The inner command classes keep the arguments and repeat the same
 * call in apply when Moxy restores state to a view that attaches later. The strategy class given
 * to each command decides how long it stays queued.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements CamerasView itself so it can stand in for the real view, covering the AppView methods
 * as well as the four declared on CamerasView.
 */
class `CamerasView$$State` : MvpViewState<CamerasView>(), CamerasView {

    /**
     * AddToEndSingleStrategy replaces any queued InitCommand, so a view that attaches later
     * receives only the most recent model.
     */
    override fun init(model: CamerasViewModel) {
        val command = InitCommand(model)
        // Queuing happens before the hasNotView check on purpose; without it a call made while
        // detached would be lost for views that attach later.
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped, so even a one-execution command stays
        // queued until the next attach.
        if (hasNotView()) return

        views.forEach { it.init(model) }
        // For OneExecutionStateStrategy commands this is the point where they leave the queue
        // after delivery, so each reaches a view once.
        viewCommands.afterApply(command)
    }

    override fun updateEmptyView(imageId: Int, message: String) {
        val command = UpdateEmptyViewCommand(imageId, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.updateEmptyView(imageId, message) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecution by the interface default: updateItem(3) and then updateItem(5) while detached
     * are both queued, replayed in that order on attach, then dropped.
     */
    override fun updateItem(index: Int) {
        val command = UpdateItemCommand(index)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.updateItem(index) }
        viewCommands.afterApply(command)
    }

    /**
     * A total sent while detached is replayed once on the next attach and then removed, so later
     * attaches do not show it again.
     */
    override fun showDebt(total: Float) {
        val command = ShowDebtCommand(total)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showDebt(total) }
        viewCommands.afterApply(command)
    }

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
     * This overload uses its own class ShowError1Command, so its queued entries stay distinct from
     * ShowErrorCommand even though both carry the tag showError.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<CamerasView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<CamerasView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.showError(info)
        }
    }

    /**
     * Shares the tag TAG_PROGRESS and AddToEndSingleByTagStateStrategy with ShowProgressCommand,
     * so any tag-based handling in that strategy covers showing and dismissing progress together.
     */
    inner class DismissProgressCommand : ViewCommand<CamerasView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<CamerasView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<CamerasView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<CamerasView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<CamerasView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<CamerasView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowDebtCommand(val total: Float) : ViewCommand<CamerasView>("showDebt", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.showDebt(total)
        }
    }

    inner class UpdateItemCommand(val index: Int) : ViewCommand<CamerasView>("updateItem", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.updateItem(index)
        }
    }

    /**
     * Only the latest queued UpdateEmptyViewCommand survives, so a reattached view gets the last
     * image and message rather than every earlier one.
     */
    inner class UpdateEmptyViewCommand(val imageId: Int, val message: String) : ViewCommand<CamerasView>("updateEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.updateEmptyView(imageId, message)
        }
    }

    inner class InitCommand(val model: CamerasViewModel) : ViewCommand<CamerasView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CamerasView) {
            view.init(model)
        }
    }
}
