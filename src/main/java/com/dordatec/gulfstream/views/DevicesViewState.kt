/*
 * Moxy view state that sits between the presenter and the device-list screen and records commands
 * so views that attach later still get them. Each override builds a ViewCommand and lets
 * viewCommands.beforeApply update the saved queue by that command's strategy. It then calls the
 * same method on every attached view and finally calls afterApply. Methods declared in DevicesView
 * use add-to-end-single. Inherited ones use one-execution, except the progress pair, which uses a
 * tag-based strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Class name must match the Moxy naming convention, since the view state is located by name.
open class `DevicesView$$State` : MvpViewState<DevicesView>(), DevicesView {

    /**
     * Holds the argument so a queued command can be replayed later, and apply forwards it to
     * whichever view the queue is replayed on. The string passed to ViewCommand is the command's
     * tag, here the method name.
     */
    inner class OnProgressStateChangedCommand internal constructor(val inProgress: Boolean) : ViewCommand<DevicesView>("onProgressStateChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.onProgressStateChanged(inProgress)
        }
    }

    override fun onProgressStateChanged(inProgress: Boolean) {
        val onProgressStateChangedCommand = OnProgressStateChangedCommand(inProgress)
        // Must run before the no-view check, because this is the only point where the command
        // enters the saved queue. Skipping it would lose the state for views that attach later.
        viewCommands.beforeApply(onProgressStateChangedCommand)

        // Returning here also skips afterApply, so the command stays in the queue as the strategy
        // placed it, waiting for a view to attach.
        if (hasNotView()) return

        val views = views
        // Every attached view gets the call directly, and the queue is not replayed to them here.
        for (view in views) {
            view.onProgressStateChanged(inProgress)
        }

        // Lets the strategy adjust the queue now that the command has been delivered.
        viewCommands.afterApply(onProgressStateChangedCommand)
    }

    /**
     * The list may be null and is passed through unchanged. Under add-to-end-single a newer list
     * replaces the queued one, so a re-attached view gets only the last list.
     */
    inner class OnDevicesChangedCommand internal constructor(val items: List<BaseDevice>?) : ViewCommand<DevicesView>("onDevicesChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.onDevicesChanged(items)
        }
    }

    override fun onDevicesChanged(items: List<BaseDevice>?) {
        val onDevicesChangedCommand = OnDevicesChangedCommand(items)
        viewCommands.beforeApply(onDevicesChangedCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.onDevicesChanged(items)
        }

        viewCommands.afterApply(onDevicesChangedCommand)
    }

    inner class UpdateEmptyMessageCommand internal constructor(val msg: String?) : ViewCommand<DevicesView>("updateEmptyMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.updateEmptyMessage(msg)
        }
    }

    override fun updateEmptyMessage(msg: String?) {
        val updateEmptyMessageCommand = UpdateEmptyMessageCommand(msg)
        viewCommands.beforeApply(updateEmptyMessageCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.updateEmptyMessage(msg)
        }

        viewCommands.afterApply(updateEmptyMessageCommand)
    }

    /**
     * With one-execution the command is kept only until it is delivered, so a connection error is
     * shown once and not again after a view re-attaches.
     */
    inner class ShowConnectionErrorCommand internal constructor(val mode: ConnectionErrorActivity.Mode) : ViewCommand<DevicesView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val showConnectionErrorCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(showConnectionErrorCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(showConnectionErrorCommand)
    }

    /**
     * Carries no data. If no view is attached it waits in the queue, and it is removed after its
     * first delivery.
     */
    inner class LogoutCommand internal constructor() : ViewCommand<DevicesView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.logout()
        }
    }

    override fun logout() {
        val logoutCommand = LogoutCommand()
        viewCommands.beforeApply(logoutCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(logoutCommand)
    }

    /**
     * Unlike onDevicesChanged, the list here is non-null and the command is one-execution, so the
     * agreements are not redelivered after a re-attach.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(val agreements: List<Agreement>) : ViewCommand<DevicesView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val handleAgreementsAndCheckTerminatesCommand = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(handleAgreementsAndCheckTerminatesCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(handleAgreementsAndCheckTerminatesCommand)
    }

    inner class ShowAgreementsIsEmptyCommand internal constructor() : ViewCommand<DevicesView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.showAgreementsIsEmpty()
        }
    }

    override fun showAgreementsIsEmpty() {
        val showAgreementsIsEmptyCommand = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(showAgreementsIsEmptyCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(showAgreementsIsEmptyCommand)
    }

    /**
     * The tag is TAG_PROGRESS instead of the method name and is shared with
     * DismissProgressCommand, so show and dismiss fall under one tag for the by-tag strategy.
     */
    inner class ShowProgressCommand internal constructor(val mode: ProgressMode) : ViewCommand<DevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val showProgressCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(showProgressCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(showProgressCommand)
    }

    /**
     * Uses the same tag and strategy as ShowProgressCommand, so a dismiss sits in the same tag
     * group as the show it follows.
     */
    inner class DismissProgressCommand internal constructor() : ViewCommand<DevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val dismissProgressCommand = DismissProgressCommand()
        viewCommands.beforeApply(dismissProgressCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(dismissProgressCommand)
    }

    inner class ShowErrorCommand internal constructor(val response: ResponseInfo<*>) : ViewCommand<DevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.showError(response)
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val showErrorCommand = ShowErrorCommand(response)
        viewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.showError(response)
        }

        viewCommands.afterApply(showErrorCommand)
    }

    /**
     * The 1 in the name tells the String overload of showError apart from the ResponseInfo one,
     * yet its tag is also "showError" and both use one-execution.
     */
    inner class ShowError1Command internal constructor(val message: String?) : ViewCommand<DevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DevicesView) {
            mvpView.showError(message)
        }
    }

    override fun showError(message: String?) {
        val showError1Command = ShowError1Command(message)
        viewCommands.beforeApply(showError1Command)

        if (hasNotView()) return

        val views = views
        for (view in views) {
            view.showError(message)
        }

        // Reached only when at least one view received the message.
        viewCommands.afterApply(showError1Command)
    }

}
