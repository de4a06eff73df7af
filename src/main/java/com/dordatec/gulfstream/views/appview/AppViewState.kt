/*
 * Moxy view state for AppView: presenters call it in place of the view, and it wraps each call in
 * a ViewCommand, lets the command's strategy record it, then forwards the call to every attached
 * view. When no view is attached, the call is only recorded, and the command's apply replays it
 * once a view attaches. Every override keeps the same order: build the command, beforeApply,
 * return if there is no view, forward, afterApply.
 */
package com.dordatec.gulfstream.views.appview

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `AppView$$State` : MvpViewState<AppView>(), AppView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        // beforeApply runs ahead of the view check, so the command is queued even with no view
        // attached. Under OneExecutionStateStrategy it then waits until a view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.showConnectionError(mode)
        }
        // afterApply lets the strategy decide the command's fate now that the views have received
        // it. A one-execution command is removed here, so reattaching a view does not replay it.
        viewCommands.afterApply(command)
    }


    /**
     * The first ViewCommand argument is the tag; apply is what replays the stored mode on a view
     * attached after the command was queued.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AppView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showConnectionError(mode)
        }
    }


    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.logout()
        }
        viewCommands.afterApply(command)
    }


    inner class LogoutCommand : ViewCommand<AppView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.logout()
        }
    }


    /**
     * An empty list is wrapped and forwarded like any other; the command keeps the same list
     * reference the caller passed.
     */
    override fun handleAgreementsAndCheckTerminates(list: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.handleAgreementsAndCheckTerminates(list)
        }
        viewCommands.afterApply(command)
    }


    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<AppView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }


    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }


    inner class ShowAgreementsIsEmptyCommand : ViewCommand<AppView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showAgreementsIsEmpty()
        }
    }


    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }


    /**
     * Both progress commands use the tag TAG_PROGRESS instead of their method name, matching the
     * AppView annotations, so the tagged strategy handles showProgress and dismissProgress as one
     * group.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<AppView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showProgress(arg0)
        }
    }


    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.dismissProgress()
        }
        viewCommands.afterApply(command)
    }


    inner class DismissProgressCommand : ViewCommand<AppView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.dismissProgress()
        }
    }


    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.showError(info)
        }
        viewCommands.afterApply(command)
    }


    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<AppView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showError(arg0)
        }
    }


    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (v in views) {
            v.showError(s)
        }
        viewCommands.afterApply(command)
    }


    /**
     * Shares the tag showError with ShowErrorCommand and carries the nullable String overload; a
     * null message is stored and forwarded unchanged.
     */
    inner class ShowError1Command(val arg0: String?) : ViewCommand<AppView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showError(arg0)
        }
    }

}
