/*
 * Moxy view state for AddView. Each call wraps its arguments in a command and hands it to the
 * queue strategy through beforeApply. It then forwards the call to every attached view and
 * finishes with afterApply. The strategy named on each command decides what stays queued for views
 * that attach later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddView$$State` : MvpViewState<AddView>(), AddView {

	override fun showProgress(mode: ProgressMode) {
		val cmd = ShowProgressCommand(arg0 = mode)
        viewCommands.beforeApply(cmd)
		// Returning after beforeApply but before afterApply leaves the command as the strategy
		// placed it, so a one-execution command waits for the next view to attach.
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
	 * Show and dismiss pass the same tag and strategy class, so the tag-based strategy sees both
	 * progress commands under one tag.
	 */
	inner class ShowProgressCommand internal constructor(@JvmField val arg0: ProgressMode) : ViewCommand<AddView>(
			"TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(mvpView: AddView) {
			mvpView.showProgress(arg0)
		}
	}

	inner class DismissProgressCommand internal constructor() : ViewCommand<AddView>(
			"TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(mvpView: AddView) {
			mvpView.dismissProgress()
		}
	}

	/**
	 * Under OneExecutionStateStrategy the error leaves the queue once it has reached a view, so it
	 * is not shown again when a view reattaches.
	 */
	inner class ShowErrorCommand internal constructor(@JvmField val arg0: ResponseInfo<*>) : ViewCommand<AddView>(
			"showError", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddView) {
			mvpView.showError(arg0)
		}
	}

	inner class ShowError1Command internal constructor(@JvmField val arg0: String?) : ViewCommand<AddView>(
			"showError", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: AddView) {
			mvpView.showError(arg0)
		}
	}

}
