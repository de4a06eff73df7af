/*
 * Queues every IpCameraPassView call through Moxy and forwards it, so that views attaching later
 * receive the pending state. Each override wraps its arguments in an inner command and passes it
 * to beforeApply so the strategy can update the queue. It then delivers the call to each attached
 * view and calls afterApply. Only init uses the add-to-end-single strategy, and the two progress
 * commands use the by-tag strategy under TAG_PROGRESS. Every other command is one-execution, so it
 * waits in the queue until it has been delivered to attached views and is then dropped.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraPassView$$State` : MvpViewState<IpCameraPassView>(), IpCameraPassView {

    override fun init(model: IpCameraPassViewModel) {
        // AddToEndSingleStrategy removes any earlier queued init before adding this one, so a view
        // attaching later receives only the newest model.
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    override fun showCriticalError(message: String) {
        // beforeApply runs before the view check, so a critical error raised while no view is
        // attached stays queued. The early return skips afterApply, which keeps this one-execution
        // command from being removed before any view has shown it.
        val command = ShowCriticalErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showCriticalError(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showIpCameraSettings() {
        val command = ShowIpCameraSettingsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showIpCameraSettings()
        }

        viewCommands.afterApply(command)
    }

    override fun showNameEditor(agreement: Agreement?) {
        // A null agreement is passed to every view as is and is kept as is in the queued command.
        val command = ShowNameEditorCommand(agreement)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showNameEditor(agreement)
        }

        viewCommands.afterApply(command)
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

    override fun logout() {
        // Logout is one-execution: with no view attached it waits in the queue and fires once on
        // the next attachment, not again on each later reattach.
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        // Queued as one-execution with its list, so a view that attaches after delivery does not
        // receive these agreements a second time.
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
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

    override fun showProgress(mode: ProgressMode) {
        // Show and dismiss progress both carry the TAG_PROGRESS tag and the by-tag strategy, so
        // the queue groups them by that tag rather than by command class.
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ShowError1Command and ShowErrorCommand share the showError tag and differ only by argument,
     * one holding a nullable message and the other a response info.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraPassView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<IpCameraPassView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraPassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraPassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<IpCameraPassView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<IpCameraPassView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraPassView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraPassView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowNameEditorCommand(val agreement: Agreement?) :
        ViewCommand<IpCameraPassView>("showNameEditor", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showNameEditor(agreement)
        }
    }

    inner class ShowIpCameraSettingsCommand :
        ViewCommand<IpCameraPassView>("showIpCameraSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showIpCameraSettings()
        }
    }

    inner class ShowCriticalErrorCommand(val message: String) :
        ViewCommand<IpCameraPassView>("showCriticalError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.showCriticalError(message)
        }
    }

    /**
     * apply replays init on each attaching view with the model captured when init was called.
     */
    inner class InitCommand(val model: IpCameraPassViewModel) :
        ViewCommand<IpCameraPassView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraPassView) {
            view.init(model)
        }
    }

}
