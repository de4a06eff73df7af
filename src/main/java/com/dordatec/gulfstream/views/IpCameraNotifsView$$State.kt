/*
 * Records each IpCameraNotifsView call as a Moxy command and forwards it to every attached view,
 * so a view that attaches later can be brought up to date by replaying the queue. Each override
 * builds a command and passes it to beforeApply so its strategy can update the queue. It then
 * calls the same method on each attached view and finishes with afterApply. The inner command
 * classes hold the call arguments and replay the call in apply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraNotifsView$$State` : MvpViewState<IpCameraNotifsView>(), IpCameraNotifsView {

    override fun init(model: IpCameraNotifsViewModel) {
        // The queue is updated before the view check, so the call is kept even when no view is
        // attached; the early return then skips afterApply, leaving the command queued for the
        // next attachment.
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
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
     * Both showError overloads share the showError tag and the one-execution strategy, so each
     * error reaches a view once and is then dropped from the queue.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraNotifsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<IpCameraNotifsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.showError(info)
        }
    }

    /**
     * Show and dismiss share the TAG_PROGRESS tag and the same by-tag strategy, so that strategy
     * sees them as one group.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraNotifsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraNotifsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.showProgress(mode)
        }
    }

    /**
     * AddToEndSingleStrategy removes any queued init first, so only the newest model is replayed.
     */
    inner class InitCommand(val model: IpCameraNotifsViewModel) :
        ViewCommand<IpCameraNotifsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.init(model)
        }
    }

}
