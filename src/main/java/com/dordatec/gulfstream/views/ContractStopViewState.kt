/*
 * Stands between a presenter and the attached ContractStopView instances, adding nothing of its
 * own beyond the AppView calls. Each override wraps its arguments in an inner ViewCommand and
 * passes it to viewCommands.beforeApply. Then, only if a view is attached, it calls the same
 * method on every view in views and calls afterApply. Whether a call made while detached reaches a
 * later view is up to the command's strategy. Both progress commands share the tag TAG_PROGRESS
 * under AddToEndSingleByTagStateStrategy, and the other six use OneExecutionStateStrategy.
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
 * Moxy gives this object to the presenter as its view; views and viewCommands are inherited from
 * MvpViewState.
 */
class `ContractStopView$$State` : MvpViewState<ContractStopView>(), ContractStopView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {

        val command = ShowConnectionErrorCommand(mode)
        // beforeApply is called first so the strategy records the command even when no view will
        // receive it now.
        viewCommands.beforeApply(command)

        // When detached, afterApply is skipped; with OneExecutionStateStrategy the command then
        // stays queued and runs once on the next attach.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        // For one-shot commands afterApply removes the command, so reattaching does not deliver it
        // again.
        viewCommands.afterApply(command)
    }

    override fun logout() {

        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {

        // The command keeps the same list reference, not a copy, so any replay sees that list
        // object.
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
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

        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {

        // mode is stored in the command so a kept progress command shows the same ProgressMode on
        // replay.
        val command = ShowProgressCommand(mode)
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

        val command = DismissProgressCommand()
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

        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(s: String?) {

        // ShowError1Command serves the String? overload; it and ShowErrorCommand both use the
        // command name showError.
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<ContractStopView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopView) {
            view.showError(arg0)
        }
    }

    /**
     * Tagged TAG_PROGRESS rather than its method name, the same tag that ShowProgressCommand uses.
     */
    inner class DismissProgressCommand :
        ViewCommand<ContractStopView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: ContractStopView) {
            view.dismissProgress()
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<ContractStopView>(
            "showAgreementsIsEmpty",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ContractStopView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class ShowProgressCommand(val arg0: ProgressMode) :
        ViewCommand<ContractStopView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: ContractStopView) {
            view.showProgress(arg0)
        }
    }

    /**
     * arg0 may be null and is passed to the view unchanged, both now and on replay.
     */
    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<ContractStopView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopView) {
            view.showError(arg0)
        }
    }

    inner class LogoutCommand :
        ViewCommand<ContractStopView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContractStopView) {
            view.logout()
        }
    }

    /**
     * Unlike most commands here, its field keeps the interface parameter name, mode, instead of
     * arg0.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<ContractStopView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ContractStopView) {
            view.showConnectionError(mode)
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<ContractStopView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ContractStopView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }
}
