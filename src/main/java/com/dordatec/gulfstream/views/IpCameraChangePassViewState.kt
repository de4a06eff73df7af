/*
 * Stands between a presenter and its screens in the camera password change flow. Every interface
 * call becomes a command that is offered to the queue and then forwarded to each attached view.
 * The queue's strategy decides which commands are replayed to a view that attaches later: init
 * keeps only its latest model, the two progress calls share one tag, and the rest run once. A new
 * method must keep the same order: beforeApply, view check, delivery, then afterApply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records view commands and replays them to the attached views.
 */
class `IpCameraChangePassView$$State` : MvpViewState<IpCameraChangePassView>(), IpCameraChangePassView {
	override fun init(model: IpCameraChangePassModel) {
		val command = InitCommand(model)
		// Queueing happens before the view check, so the call is recorded even when no view is
		// attached; moving it below the return would lose commands sent while the screen is
		// detached.
		viewCommands.beforeApply(command)

		// With no views attached, both delivery and afterApply are skipped, and the command stays
		// as beforeApply left it.
		if (hasNotView()) return

		for (view in views) {
			view.init(model)
		}
		// afterApply runs only after every view has received the call, which lets a one-execution
		// strategy drop the command so it is not shown again on reattach.
		viewCommands.afterApply(command)
	}

	/**
	 * AddToEndSingleStrategy removes any earlier init command before queueing this one, so a
	 * reattached view gets only the most recent model; after init(a) then init(b), only b is
	 * replayed.
	 */
	inner class InitCommand(val model: IpCameraChangePassModel) : ViewCommand<IpCameraChangePassView>("init", AddToEndSingleStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
			view.init(model)
		}
	}

	/**
	 * exit is one-execution: if no view is attached, the command waits in the queue, and once
	 * delivered it is removed, so a recreated screen does not exit again.
	 */
	override fun exit() {
		val command = ExitCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.exit()
		}
		viewCommands.afterApply(command)
	}

	inner class ExitCommand : ViewCommand<IpCameraChangePassView>("exit", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
			view.exit()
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

	inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<IpCameraChangePassView>("showConnectionError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
			view.showConnectionError(mode)
		}
	}

	override fun logout() {
		val command = LogoutCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.logout()
		}
		viewCommands.afterApply(command)
	}

	inner class LogoutCommand : ViewCommand<IpCameraChangePassView>("logout", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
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

	inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<IpCameraChangePassView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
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

	inner class ShowAgreementsIsEmptyCommand : ViewCommand<IpCameraChangePassView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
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
	 * The tag TAG_PROGRESS replaces the method name and is shared with DismissProgressCommand, so
	 * the tag-keyed strategy can match showing and dismissing progress against each other.
	 */
	inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<IpCameraChangePassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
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

	/**
	 * Same tag as ShowProgressCommand; renaming either tag would separate the two commands under
	 * AddToEndSingleByTagStateStrategy.
	 */
	inner class DismissProgressCommand : ViewCommand<IpCameraChangePassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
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

	inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<IpCameraChangePassView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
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
	 * The digit only keeps the class name apart from ShowErrorCommand; the command tag stays
	 * "showError", so both overloads carry the same tag in the queue.
	 */
	inner class ShowError1Command(val s: String?) : ViewCommand<IpCameraChangePassView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraChangePassView) {
			view.showError(s)
		}
	}
}
