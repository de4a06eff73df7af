/*
 * Records each call on an alarm sound view as a command before forwarding it, so that a view
 * attaching later can be brought up to date by replaying the saved commands. Each public method
 * builds its command and hands it to the queue through beforeApply. It returns early when no view
 * is attached; otherwise it calls every attached view and then afterApply. The strategy class
 * named in each command decides what stays queued: init keeps only its latest call, and the error
 * commands leave the queue once they have run.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AlarmSoundView$$State` : MvpViewState<AlarmSoundView>(), AlarmSoundView {

    override fun init(viewModel: AlarmSoundViewModel) {
        val command = InitCommand(viewModel)
        // beforeApply comes before the view check so that the call is kept for replay even while
        // no view is attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.init(viewModel)
        // afterApply runs only when views were called, so a command queued while detached stays in
        // the queue until a view attaches.
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showProgress(mode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.dismissProgress()
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showError(response)
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showError(message)
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val viewModel: AlarmSoundViewModel) :
        ViewCommand<AlarmSoundView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.init(viewModel)
        }
    }

    /**
     * Show and dismiss progress share the tag TAG_PROGRESS and one strategy class, so that
     * strategy is given both under the same tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<AlarmSoundView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<AlarmSoundView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<AlarmSoundView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.showError(response)
        }
    }

    /**
     * This command carries the String overload of showError and shares the tag showError with
     * ShowErrorCommand. Each of them is removed from the queue after one delivery.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<AlarmSoundView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.showError(message)
        }
    }
}
