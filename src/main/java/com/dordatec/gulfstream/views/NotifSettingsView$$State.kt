/*
 * Keeps a queue of NotifSettingsView calls so that a view that attaches late, or attaches again,
 * still gets the calls it needs. Each override wraps its arguments in an inner command, lets
 * viewCommands.beforeApply apply that command's strategy, forwards the call to every attached
 * view, then calls viewCommands.afterApply. Under AddToEndSingleStrategy, init keeps only its
 * newest command. The progress pair shares one tag under a project strategy. All other commands
 * are one-execution and leave the queue once delivered.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and replays it to every attached view.
class `NotifSettingsView$$State` : MvpViewState<NotifSettingsView>(), NotifSettingsView {
    /**
     * If init(a) and then init(b) run before any view attaches, only InitCommand(b) stays queued.
     * AddToEndSingleStrategy removes the earlier command of the same class before appending, so a
     * new view is initialized once, with the latest model.
     */
    override fun init(
        model: NotifSettingsViewModel
    ) {
        val command =
            InitCommand(
                model
            )
        // beforeApply comes first so the strategy updates the queue even when no view is attached;
        // that queue is what a view receives when it attaches.
        viewCommands.beforeApply(command)

        // With no view attached the call stops here and afterApply is skipped, so even a
        // one-execution command stays queued and is delivered when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }
        // afterApply runs only after every view has received the call; for
        // OneExecutionStateStrategy this is where the command is removed, so a later attach does
        // not repeat it.
        viewCommands.afterApply(command)
    }

    override fun showNotifUnavailable(
        item: NotifModel,
        type: DeviceType
    ) {
        val command =
            ShowNotifUnavailableCommand(
                item,
                type
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showNotifUnavailable(item, type)
        }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(
        mode: ConnectionErrorActivity.Mode
    ) {
        val command =
            ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command =
            LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(
        agreements: List<Agreement>
    ) {
        val command =
            HandleAgreementsAndCheckTerminatesCommand(
                agreements
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command =
            ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

    /**
     * ShowProgressCommand and DismissProgressCommand carry the same tag, TAG_PROGRESS, and the
     * same strategy class, so that strategy sees showing and dismissing under one key.
     */
    override fun showProgress(
        mode: ProgressMode
    ) {
        val command =
            ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command =
            DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(
        info: ResponseInfo<*>
    ) {
        val command =
            ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload queues ShowError1Command, a different class from ShowErrorCommand; a null
     * message is stored and forwarded unchanged.
     */
    override fun showError(
        message: String?
    ) {
        val command =
            ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError commands use the tag showError, but one-execution commands are simply
     * appended and then removed after delivery. So two errors raised before a view attaches are
     * both shown, in order.
     */
    inner class ShowError1Command(
        val message: String?
    ) : ViewCommand<NotifSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(
        val info: ResponseInfo<*>
    ) : ViewCommand<NotifSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<NotifSettingsView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: NotifSettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(
        val mode: ProgressMode
    ) : ViewCommand<NotifSettingsView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: NotifSettingsView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<NotifSettingsView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(
        val agreements: List<Agreement>
    ) : ViewCommand<NotifSettingsView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<NotifSettingsView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(
        val mode: ConnectionErrorActivity.Mode
    ) : ViewCommand<NotifSettingsView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowNotifUnavailableCommand(
        val item: NotifModel,
        val type: DeviceType
    ) : ViewCommand<NotifSettingsView>("showNotifUnavailable", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showNotifUnavailable(item, type)
        }
    }

    /**
     * Replayed to every view that attaches, so each new view starts from the most recent model
     * passed to init.
     */
    inner class InitCommand(
        val model: NotifSettingsViewModel
    ) : ViewCommand<NotifSettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.init(model)
        }
    }
}
