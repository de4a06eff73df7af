/*
 * Records every SoftAddView call as a Moxy command and forwards it to the attached views. Each
 * method builds a command that holds its arguments, passes it to viewCommands.beforeApply, calls
 * the same method on each entry in views, and then calls afterApply. The command's strategy
 * decides what the queue keeps. One-execution commands wait while no view is attached and are
 * removed once delivered. updateErrorState keeps its newest call for replay. The two progress
 * commands carry the TAG_PROGRESS tag and use a strategy from com.briletec.mvp.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.lechange.opensdk.media.DeviceInitInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SoftAddView$$State` : MvpViewState<SoftAddView>(), SoftAddView {

    override fun nextStep(initInfo: DeviceInitInfo?) {
        val command = NextStepCommand(initInfo)
        // Queueing comes before the view check, so a call made while no view is attached is still
        // kept by its strategy. Moving it after the check would lose such calls.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so a one-execution command such as
        // nextStep stays queued until a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.nextStep(initInfo)
        }

        // Under OneExecutionStateStrategy this removes the delivered command, so a view that
        // attaches later does not receive nextStep again.
        viewCommands.afterApply(command)
    }

    override fun connectToWifi() {
        val command = ConnectToWifiCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.connectToWifi()
        }

        viewCommands.afterApply(command)
    }

    override fun updateErrorState(active: Boolean) {
        val command = UpdateErrorStateCommand(active)
        // AddToEndSingleStrategy drops any earlier updateErrorState command before adding this
        // one. Calls with true and then false while detached leave only false to replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateErrorState(active)
        }

        viewCommands.afterApply(command)
    }


    override fun showCriticalError(msg: String) {
        val command = ShowCriticalErrorCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showCriticalError(msg)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showProgress and dismissProgress build commands with the same TAG_PROGRESS tag and strategy
     * class, while the other commands here are tagged with their method name.
     */
    override fun showProgress(mode: ProgressMode) {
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

    /**
     * This overload is wrapped in ShowError1Command. Both showError overloads use the tag
     * showError and run once.
     */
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
     * Each command stores the call's arguments in fields, so apply can repeat the exact call on a
     * view that attaches later.
     */
    inner class NextStepCommand(val initInfo: DeviceInitInfo?) :
            ViewCommand<SoftAddView>("nextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.nextStep(initInfo)
        }
    }

    inner class ConnectToWifiCommand : ViewCommand<SoftAddView>("connectToWifi", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.connectToWifi()
        }
    }

    inner class UpdateErrorStateCommand(val active: Boolean) : ViewCommand<SoftAddView>("updateErrorState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.updateErrorState(active)
        }
    }

    inner class ShowCriticalErrorCommand(val msg: String) : ViewCommand<SoftAddView>("showCriticalError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showCriticalError(msg)
        }
    }

    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<SoftAddView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showProgress(arg0)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SoftAddView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<SoftAddView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showError(arg0)
        }
    }

    inner class ShowError1Command(val arg0: String?) : ViewCommand<SoftAddView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showError(arg0)
        }
    }
}
