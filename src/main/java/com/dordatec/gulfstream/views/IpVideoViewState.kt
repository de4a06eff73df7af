/*
 * Queues and forwards every IpVideoView call, so a presenter can issue it whether or not a view is
 * attached. Each call has the same shape: build a ViewCommand holding the arguments, pass it to
 * viewCommands.beforeApply, stop if no view is attached, otherwise call the same method on each
 * attached view, then finish with afterApply. The strategy class given to each command decides
 * what stays queued. With OneExecutionStateStrategy, a command that reached a view is dropped in
 * afterApply, while one issued with no view waits and is replayed once through apply on the next
 * attach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this name
class `IpVideoView$$State` : MvpViewState<IpVideoView>(), IpVideoView {

    /**
     * Holds the clip and play info, so a queued command can replay init with the same arguments;
     * the string passed to ViewCommand is the tag the strategy sees.
     */
    inner class InitCommand(val clipInfo: VideoClip, val playInfo: ClipPlayInfo) : ViewCommand<IpVideoView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.init(clipInfo, playInfo)
        }
    }

    override fun init(clipInfo: VideoClip, playInfo: ClipPlayInfo) {
        val command = InitCommand(clipInfo, playInfo)
        // Queuing happens before the view check, so a call made while detached is not lost; the
        // strategy records the command first.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and nothing else happens. For example,
        // init issued before any view attaches is delivered through InitCommand.apply when the
        // first view attaches, not here.
        if (hasNotView()) {
            return
        }

        // Attached views are called directly here; the command's apply is used only when queued
        // commands are replayed to a view.
        views.forEach {
            it.init(clipInfo, playInfo)
        }

        // Must run after delivery: for OneExecutionStateStrategy it removes the command, so a view
        // attaching later does not get init a second time.
        viewCommands.afterApply(command)
    }

    inner class SosToDoneStateCommand : ViewCommand<IpVideoView>("sosToDoneState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.sosToDoneState()
        }
    }

    override fun sosToDoneState() {
        val command = SosToDoneStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.sosToDoneState()
        }

        viewCommands.afterApply(command)
    }

    inner class SosToAwaitStateCommand : ViewCommand<IpVideoView>("sosToAwaitState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.sosToAwaitState()
        }
    }

    override fun sosToAwaitState() {
        val command = SosToAwaitStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.sosToAwaitState()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSosProgressCommand : ViewCommand<IpVideoView>("showSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showSosProgress()
        }
    }

    override fun showSosProgress() {
        val command = ShowSosProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showSosProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class DismissSosProgressCommand : ViewCommand<IpVideoView>("dismissSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.dismissSosProgress()
        }
    }

    override fun dismissSosProgress() {
        val command = DismissSosProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.dismissSosProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the File reference itself, so if share is called while detached, the view gets that
     * same file when it attaches.
     */
    inner class ShareCommand(val file: File) : ViewCommand<IpVideoView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.share(file)
        }
    }

    override fun share(file: File) {
        val command = ShareCommand(file)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.share(file)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the message for replay; after it reaches the attached views, afterApply drops it, so a
     * view attaching later does not see it again.
     */
    inner class ShowErrorCriticalCommand(val message: String) : ViewCommand<IpVideoView>("showErrorCritical", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showErrorCritical(message)
        }
    }

    override fun showErrorCritical(message: String) {
        val command = ShowErrorCriticalCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showErrorCritical(message)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateSosVisibilityCommand : ViewCommand<IpVideoView>("updateSosVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.updateSosVisibility()
        }
    }

    override fun updateSosVisibility() {
        val command = UpdateSosVisibilityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateSosVisibility()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Worked case: updateSosEnabled(false) with no view leaves this command queued. When a view
     * attaches, it receives updateSosEnabled(false) once, and the command is then dropped.
     */
    inner class UpdateSosEnabledCommand(val enabled: Boolean) : ViewCommand<IpVideoView>("updateSosEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.updateSosEnabled(enabled)
        }
    }

    override fun updateSosEnabled(enabled: Boolean) {
        val command = UpdateSosEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateSosEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries the IpCamera, so a live-screen request made while detached still reaches the next
     * attached view.
     */
    inner class ShowLiveScreenCommand(val ipCamera: IpCamera) : ViewCommand<IpVideoView>("showLiveScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showLiveScreen(ipCamera)
        }
    }

    override fun showLiveScreen(ipCamera: IpCamera) {
        val command = ShowLiveScreenCommand(ipCamera)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showLiveScreen(ipCamera)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The methods from here on are not declared in IpVideoView itself but reach it through
     * AppView. Each still needs its own command so the state can stand in for the full interface.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<IpVideoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<IpVideoView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.logout()
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.logout()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries the agreement list as given; an empty list is passed through unchanged, since no
     * check is done here.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<IpVideoView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<IpVideoView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showAgreementsIsEmpty()
        }
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses the "TAG_PROGRESS" tag and AddToEndSingleByTagStateStrategy instead of the
     * one-execution default. DismissProgressCommand uses the same pair, so the strategy keys both
     * commands on the same tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<IpVideoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keep this tag equal to the one in ShowProgressCommand; the strategy receives the tag string,
     * so differing tags would no longer be seen as the same key.
     */
    inner class DismissProgressCommand : ViewCommand<IpVideoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Serves the ResponseInfo overload of showError, while ShowError1Command serves the nullable
     * String overload; both carry the "showError" tag.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<IpVideoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showError(info)
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(info)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<IpVideoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showError(message)
        }
    }

    /**
     * A null message is forwarded as null to each view and kept as null in the queued command; no
     * default text is substituted here.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(message)
        }

        viewCommands.afterApply(command)
    }
}
