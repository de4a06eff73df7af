package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for AuthPersonView: each call is queued as a command under its strategy,
 * forwarded to every attached view, and replayed to views that attach later as the strategy
 * allows.
 */
class `AuthPersonView$$State` : MvpViewState<AuthPersonView>(), AuthPersonView {

    override fun init(items: List<Any>, canDelete: Boolean) {
        val command = InitCommand(items, canDelete)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.init(items, canDelete) }
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val items: List<Any>, val canDelete: Boolean)
        : ViewCommand<AuthPersonView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.init(items, canDelete)
    }

    override fun updateAll() {
        val command = UpdateAllCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateAll() }
        viewCommands.afterApply(command)
    }

    inner class UpdateAllCommand()
        : ViewCommand<AuthPersonView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.updateAll()
    }

    override fun onBtnProgress() {
        val command = OnBtnProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onBtnProgress() }
        viewCommands.afterApply(command)
    }

    inner class OnBtnProgressCommand()
        : ViewCommand<AuthPersonView>("onBtnProgress", SkipStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.onBtnProgress()
    }

    override fun exit(resultCode: Int) {
        val command = ExitCommand(resultCode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.exit(resultCode) }
        viewCommands.afterApply(command)
    }

    inner class ExitCommand(val resultCode: Int)
        : ViewCommand<AuthPersonView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.exit(resultCode)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<AuthPersonView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand()
        : ViewCommand<AuthPersonView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.dismissProgress()
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<AuthPersonView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.showError(response)
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val s: String?)
        : ViewCommand<AuthPersonView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.showError(s)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<AuthPersonView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.showConnectionError(mode)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand()
        : ViewCommand<AuthPersonView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.logout()
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }
        viewCommands.afterApply(command)
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>)
        : ViewCommand<AuthPersonView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAgreementsIsEmpty() }
        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand()
        : ViewCommand<AuthPersonView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonView) = view.showAgreementsIsEmpty()
    }
}
