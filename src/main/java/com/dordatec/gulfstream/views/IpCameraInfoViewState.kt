/*
 * Relays calls for the camera info screen from presenter to views through Moxy's command queue, in
 * the same way as the password change state but without exit. Each call wraps its arguments in a
 * command, gives the queue a chance to store or replace it, forwards it to every attached view,
 * and finally lets the strategy clear it. init and the tag-based progress pair are the only
 * commands not using the one-execution strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records view commands and replays them to the attached views.
 */
class `IpCameraInfoView$$State` : MvpViewState<IpCameraInfoView>(), IpCameraInfoView {
	/**
	 * If a view attaches after this call, the stored model is what it receives; init is the one
	 * command here whose strategy keeps it queued after delivery.
	 */
	override fun init(model: IpCameraInfoModel) {
		val command = InitCommand(model)
		// Must precede the view check so that a call made while no screen is attached still enters
		// the queue.
		viewCommands.beforeApply(command)

		// The early return skips both the per-view calls and afterApply.
		if (hasNotView()) return

		for (view in views) {
			view.init(model)
		}
		// For one-execution commands this removes the entry, so the same error or logout is not
		// repeated when a view reattaches.
		viewCommands.afterApply(command)
	}

	/**
	 * Calling init twice, say with models m1 and m2, leaves only the m2 command queued, because
	 * the strategy drops the earlier one.
	 */
	inner class InitCommand(val model: IpCameraInfoModel) : ViewCommand<IpCameraInfoView>("init", AddToEndSingleStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.init(model)
		}
	}

	override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
		val command = ShowConnectionErrorCommand(mode)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showConnectionError(mode)
		}
		viewCommands.afterApply(command)
	}

	inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<IpCameraInfoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.showConnectionError(mode)
		}
	}

	/**
	 * Logout runs once; a view that attaches later sees it only if no view was present when it was
	 * issued.
	 */
	override fun logout() {
		val command = LogoutCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.logout()
		}
		viewCommands.afterApply(command)
	}

	inner class LogoutCommand : ViewCommand<IpCameraInfoView>("logout", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.logout()
		}
	}

	override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
		val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.handleAgreementsAndCheckTerminates(agreements)
		}
		viewCommands.afterApply(command)
	}

	inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<IpCameraInfoView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.handleAgreementsAndCheckTerminates(agreements)
		}
	}

	override fun showAgreementsIsEmpty() {
		val command = ShowAgreementsIsEmptyCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showAgreementsIsEmpty()
		}
		viewCommands.afterApply(command)
	}

	inner class ShowAgreementsIsEmptyCommand : ViewCommand<IpCameraInfoView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.showAgreementsIsEmpty()
		}
	}

	override fun showProgress(mode: ProgressMode) {
		val command = ShowProgressCommand(mode)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showProgress(mode)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * The command carries the tag TAG_PROGRESS rather than its method name, and
	 * DismissProgressCommand uses the same value so the tag-based strategy can pair them.
	 */
	inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<IpCameraInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.showProgress(mode)
		}
	}

	override fun dismissProgress() {
		val command = DismissProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.dismissProgress()
		}
		viewCommands.afterApply(command)
	}

	inner class DismissProgressCommand : ViewCommand<IpCameraInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.dismissProgress()
		}
	}

	override fun showError(info: ResponseInfo<*>) {
		val command = ShowErrorCommand(info)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showError(info)
		}
		viewCommands.afterApply(command)
	}

	inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<IpCameraInfoView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.showError(info)
		}
	}

	override fun showError(s: String?) {
		val command = ShowError1Command(s)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showError(s)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Keeps the "showError" tag of the ResponseInfo overload; the digit only separates the class
	 * names.
	 */
	inner class ShowError1Command(val s: String?) : ViewCommand<IpCameraInfoView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraInfoView) {
			view.showError(s)
		}
	}
}
