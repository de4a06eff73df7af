/*
 * Records every IpCameraLoaderView call as a Moxy command and forwards it to each attached view.
 * Each method wraps its arguments in a command and lets the strategy queue it through beforeApply.
 * It then calls every attached view and finally afterApply. When no view is attached, the method
 * returns before afterApply, so the queued command is kept for a view that attaches later. The two
 * progress commands share one tag, and all the other commands are one-shot.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * IpCameraLoaderView declares only showIpLive and exit, so the other overridden methods come
 * through AppView.
 */
class `IpCameraLoaderView$$State` : MvpViewState<IpCameraLoaderView>(),
    IpCameraLoaderView {

    /**
     * The command is queued before the view check, so a camera passed while no view is attached
     * still reaches the next view to attach.
     */
    override fun showIpLive(camera: IpCamera) {
        val command = ShowIpLiveCommand(camera)
        viewCommands.beforeApply(command)
        // Returning here skips both the view calls and afterApply, which leaves the command in the
        // queue.
        if (hasNotView()) return
        for (v in views) {
            v.showIpLive(camera)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Once afterApply has run, the one-shot command is dropped, so a view that attaches later does
     * not exit again.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.exit()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The mode is forwarded as passed and also stored in the command for replay.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.logout()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The list reference is kept in the command and handed unchanged to each view, including a
     * view that attaches before the command has run.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(
            agreements
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both progress methods build commands tagged TAG_PROGRESS under the same strategy, so a show
     * followed by a dismiss is handled under one tag.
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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload takes a plain message and uses ShowError1Command, which shares the showError
     * tag with ShowErrorCommand. A null message is passed through unchanged.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * On apply this replays the String overload, and OneExecutionStateStrategy removes the command
     * once it has been applied.
     */
    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<IpCameraLoaderView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.showError(arg0)
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<IpCameraLoaderView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.showError(arg0)
        }
    }

    /**
     * This command carries no data, and its tag and strategy match those of ShowProgressCommand.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraLoaderView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.dismissProgress()
        }
    }

    /**
     * Keeps the mode given at call time, so a replay shows the same mode.
     */
    inner class ShowProgressCommand(arg0: ProgressMode) :
        ViewCommand<IpCameraLoaderView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        val arg0: ProgressMode
        override fun apply(v: IpCameraLoaderView) {
            v.showProgress(arg0)
        }

        init {
            this.arg0 = arg0
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<IpCameraLoaderView>(
            "showAgreementsIsEmpty",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<IpCameraLoaderView>(
            "handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraLoaderView>(
            "logout",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraLoaderView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.showConnectionError(mode)
        }
    }

    inner class ExitCommand :
        ViewCommand<IpCameraLoaderView>(
            "exit",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.exit()
        }
    }

    /**
     * On apply this calls the view with the camera captured when showIpLive was called.
     */
    inner class ShowIpLiveCommand(val ipCamera: IpCamera) :
        ViewCommand<IpCameraLoaderView>(
            "showIpLive",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraLoaderView) {
            v.showIpLive(ipCamera)
        }
    }
}
