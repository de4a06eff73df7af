/*
 * Turns IpCameraMotionView calls into Moxy commands and forwards each one to all attached views.
 * Every method creates its command and hands it to viewCommands.beforeApply so the strategy can
 * queue it. It stops if no view is attached, and otherwise calls each view and then afterApply.
 * init stays queued as the most recent model, the progress calls share one tag, and the error
 * calls are one-shot.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraMotionView$$State` : MvpViewState<IpCameraMotionView>(),
    IpCameraMotionView {

    /**
     * AddToEndSingleStrategy drops any earlier InitCommand before adding this one, so after
     * init(x) then init(y) only y is replayed on attach.
     */
    override fun init(model: IpCameraMotionViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        // The early return skips afterApply, so the command stays queued until a view attaches.
        if (hasNotView()) return
        for (v in views) {
            v.init(model)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command is queued with the TAG_PROGRESS tag that the dismiss command also uses.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError commands use the showError tag and OneExecutionStateStrategy, so each error
     * runs once and is then removed.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showError(info)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<IpCameraMotionView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraMotionView) {
            v.showError(arg0)
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<IpCameraMotionView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraMotionView) {
            v.showError(arg0)
        }
    }

    /**
     * Shares the TAG_PROGRESS tag and its strategy with ShowProgressCommand.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraMotionView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraMotionView) {
            v.dismissProgress()
        }
    }

    inner class ShowProgressCommand(arg0: ProgressMode) :
        ViewCommand<IpCameraMotionView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        val arg0: ProgressMode
        override fun apply(v: IpCameraMotionView) {
            v.showProgress(arg0)
        }

        init {
            this.arg0 = arg0
        }
    }

    /**
     * Holds the model so apply can pass the same instance to a view that attaches later.
     */
    inner class InitCommand(val model: IpCameraMotionViewModel) :
        ViewCommand<IpCameraMotionView>(
            "init",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(v: IpCameraMotionView) {
            v.init(model)
        }
    }
}
