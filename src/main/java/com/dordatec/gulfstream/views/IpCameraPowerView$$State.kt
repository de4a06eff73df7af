/*
 * Records each AppView call from a presenter as a command and forwards it to whichever views are
 * attached, so that a view attaching later can be brought up to date. Each override builds its
 * inner command and hands it to viewCommands.beforeApply so the command's strategy can queue it.
 * It then returns early if no view is attached, or else calls the same method on every attached
 * view before afterApply lets the strategy update the queue. The inner classes keep the call's
 * arguments and replay the call through apply.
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

// Moxy resolves the view state by the "$$State" suffix of the view interface name.
class `IpCameraPowerView$$State` : MvpViewState<IpCameraPowerView>(), IpCameraPowerView {

    /**
     * Under OneExecutionStateStrategy, beforeApply appends the command and afterApply removes it,
     * so an error shown to a live view is not shown again when that view reattaches.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command =
            ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays in the queue and Moxy applies it
        // once a view attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command =
            LogoutCommand()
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
     * The command keeps a reference to this very list, so a replayed call hands the view the same
     * list object.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command =
            HandleAgreementsAndCheckTerminatesCommand(
                agreements
            )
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
        val command =
            ShowAgreementsIsEmptyCommand()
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
     * This call and dismissProgress are both queued under AddToEndSingleByTagStateStrategy with
     * the shared tag TAG_PROGRESS, so that strategy, not this method, decides how a pending show
     * and a later dismiss combine.
     */
    override fun showProgress(mode: ProgressMode) {
        val command =
            ShowProgressCommand(mode)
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
        val command =
            DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command =
            ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The nullable message is passed through unchanged, null included, and its command is named
     * ShowError1Command to keep it apart from the ResponseInfo overload's class.
     */
    override fun showError(s: String?) {
        val command =
            ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError commands carry the tag showError, and OneExecutionStateStrategy does not
     * group commands by tag, so each one is queued and removed separately.
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<IpCameraPowerView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraPowerView) {
            view.showError(arg0)
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<IpCameraPowerView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.showError(arg0)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraPowerView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.dismissProgress()
        }
    }

    /**
     * The ProgressMode is stored so that a replay shows the same kind of progress that the
     * presenter asked for.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) :
        ViewCommand<IpCameraPowerView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.showProgress(arg0)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<IpCameraPowerView>(
            "showAgreementsIsEmpty",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * apply is used when the command is replayed from the queue rather than delivered live, and it
     * passes along the stored list.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<IpCameraPowerView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraPowerView>(
            "logout",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.logout()
        }
    }

    /**
     * The ConnectionErrorActivity.Mode value is held in mode and handed back unchanged when the
     * command is replayed.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraPowerView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraPowerView) {
            view.showConnectionError(mode)
        }
    }

}
