/*
 * Moxy view state for AddWifiHelpView, carrying the same progress and error commands as AddView's
 * state plus the AppView commands for connection errors, logout and agreements. Every method
 * builds a command, passes it to the queue strategy through beforeApply, and returns early if no
 * view is attached. Otherwise it calls each attached view and then afterApply. Apart from the two
 * progress commands, every command here uses OneExecutionStateStrategy, so each is delivered and
 * then removed from the queue.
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

class `AddWifiHelpView$$State` : MvpViewState<AddWifiHelpView>(), AddWifiHelpView {

    /**
     * Skipping afterApply when no view is attached keeps this one-execution command queued, so the
     * connection error reaches the next view that attaches.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
		val cmd = ShowConnectionErrorCommand(mode = mode)
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.showConnectionError(mode)  }
        viewCommands.afterApply(cmd)
	}

	override fun logout() {
		val cmd = LogoutCommand()
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.logout()  }
        viewCommands.afterApply(cmd)
	}

	/**
	 * The command stores the list as given, so with no view attached that same list object is
	 * handed over once a view attaches.
	 */
	override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
		val cmd = HandleAgreementsAndCheckTerminatesCommand(agreements = agreements)
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.handleAgreementsAndCheckTerminates(agreements)  }
        viewCommands.afterApply(cmd)
	}

	override fun showAgreementsIsEmpty() {
		val cmd = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.showAgreementsIsEmpty()  }
        viewCommands.afterApply(cmd)
	}

	/**
	 * Progress calls go through the tag-based strategy named in their command, not the interface's
	 * one-execution default.
	 */
	override fun showProgress(mode: ProgressMode) {
		val cmd = ShowProgressCommand(arg0 = mode)
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.showProgress(mode)  }
        viewCommands.afterApply(cmd)
	}

	override fun dismissProgress() {
		val cmd = DismissProgressCommand()
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.dismissProgress()  }
        viewCommands.afterApply(cmd)
	}

	override fun showError(response: ResponseInfo<*>) {
		val cmd = ShowErrorCommand(arg0 = response)
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.showError(response)  }
        viewCommands.afterApply(cmd)
	}

	override fun showError(message: String?) {
		val cmd = ShowError1Command(arg0 = message)
        viewCommands.beforeApply(cmd)
		if (hasNotView()) return
        views.forEach {  it.showError(message)  }
        viewCommands.afterApply(cmd)
	}

	/**
	 * Shares "TAG_PROGRESS" with DismissProgressCommand, so both reach the tag-based strategy
	 * under one tag.
	 */
	inner class ShowProgressCommand internal constructor(@JvmField val arg0: ProgressMode) : ViewCommand<AddWifiHelpView>(
			"TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.showProgress(arg0)
		}
	}

	inner class DismissProgressCommand internal constructor() : ViewCommand<AddWifiHelpView>(
			"TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.dismissProgress()
		}
	}

	inner class ShowErrorCommand internal constructor(@JvmField val arg0: ResponseInfo<*>) : ViewCommand<AddWifiHelpView>(
			"showError", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.showError(arg0)
		}
	}

	/**
	 * Both showError overloads use the tag "showError"; separate command classes keep the
	 * nullable-string call apart from the ResponseInfo one.
	 */
	inner class ShowError1Command internal constructor(@JvmField val arg0: String?) : ViewCommand<AddWifiHelpView>(
			"showError", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.showError(arg0)
		}
	}

	inner class ShowAgreementsIsEmptyCommand internal constructor() : ViewCommand<AddWifiHelpView>(
			"showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.showAgreementsIsEmpty()
		}
	}

	/**
	 * Field names follow the interface parameter names, unlike the arg0 fields of the progress and
	 * error commands.
	 */
	inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(@JvmField val agreements: List<Agreement>) : ViewCommand<AddWifiHelpView>(
			"handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.handleAgreementsAndCheckTerminates(agreements)
		}
	}

	/**
	 * Logout is queued once and removed after it runs, so a view that reattaches does not log out
	 * again.
	 */
	inner class LogoutCommand internal constructor() : ViewCommand<AddWifiHelpView>(
			"logout", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.logout()
		}
	}

	/**
	 * The Mode value is passed unchanged to each view's showConnectionError.
	 */
	inner class ShowConnectionErrorCommand internal constructor(@JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddWifiHelpView>(
			"showConnectionError", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddWifiHelpView) {
			mvpView.showConnectionError(mode)
		}
	}

}
