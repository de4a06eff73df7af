/*
 * Moxy view state for the IP camera settings screen. The presenter calls it in place of the real
 * view. Each call is wrapped in a command holding its arguments and is passed to viewCommands,
 * where the command's strategy decides whether it is queued, replaced or dropped. Then it is
 * forwarded to every attached view. Commands recorded while no view is attached stay in the queue.
 * When a view attaches, their apply methods replay them.
 */
package com.dordatec.gulfstream.views

import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraSettingsView$$State` : MvpViewState<IpCameraSettingsView>(), IpCameraSettingsView {

    /**
     * Every method here follows the same order. beforeApply runs before the hasNotView check, so
     * the call is recorded even while the screen is detached. The early return also skips
     * afterApply, which keeps a one-shot command queued until a view attaches and receives it.
     */
    override fun init(details: CameraDetails, settings: IpCameraSettings) {
        val command = InitCommand(details, settings)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.init(details, settings) }
        viewCommands.afterApply(command)
    }

    /**
     * reopenApp is one-shot. Once it reaches the attached views, afterApply lets its strategy drop
     * it, so a view recreated later does not get it a second time.
     */
    override fun reopenApp() {
        val command = ReopenAppCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.reopenApp() }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    /**
     * The agreements reach each view in the order the views are attached. The same list is also
     * stored in the command, in case it must be replayed.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAgreementsIsEmpty() }
        viewCommands.afterApply(command)
    }

    /**
     * Progress calls use the tagged strategy named in ShowProgressCommand, not the one-shot
     * default. What stays queued therefore depends on that strategy's handling of TAG_PROGRESS.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError overloads use the tag showError but are separate command classes. This one
     * carries a ResponseInfo, and the next carries a nullable message.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is stored and forwarded unchanged. The view decides how to show it.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * Constructor arguments are the tag and the strategy class that viewCommands use when this
     * command is queued and after it is applied.
     */
    inner class ShowError1Command internal constructor(@JvmField val arg0: String?) : moxy.viewstate.ViewCommand<IpCameraSettingsView>(
        "showError",
        moxy.viewstate.strategy.OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSettingsView) {
            view.showError(arg0)
        }
    }

    inner class ShowErrorCommand internal constructor(@JvmField val arg0: ResponseInfo<*>) : moxy.viewstate.ViewCommand<IpCameraSettingsView>(
        "showError",
        moxy.viewstate.strategy.OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSettingsView) {
            view.showError(arg0)
        }
    }

    /**
     * Dismiss and show progress share the tag TAG_PROGRESS and the same strategy class, so that
     * strategy sees both under one tag. Every other command uses its method name.
     */
    inner class DismissProgressCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSettingsView>("TAG_PROGRESS", com.briletec.mvp.AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand internal constructor(@JvmField val arg0: ProgressMode) : moxy.viewstate.ViewCommand<IpCameraSettingsView>("TAG_PROGRESS", com.briletec.mvp.AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.showProgress(arg0)
        }
    }

    inner class ShowAgreementsIsEmptyCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSettingsView>(
        "showAgreementsIsEmpty",
        moxy.viewstate.strategy.OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSettingsView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * One-shot: once applied to an attached view it leaves the queue, so a view created afterwards
     * never receives this list.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(@JvmField val agreements: List<Agreement>) : moxy.viewstate.ViewCommand<IpCameraSettingsView>(
        "handleAgreementsAndCheckTerminates",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSettingsView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSettingsView>(
        "logout",
        moxy.viewstate.strategy.OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSettingsView) {
            view.logout()
        }
    }

    /**
     * The mode is kept in the command so a view that attaches while the command is still queued
     * gets the same mode.
     */
    inner class ShowConnectionErrorCommand internal constructor(@JvmField val mode: ConnectionErrorActivity.Mode) : moxy.viewstate.ViewCommand<IpCameraSettingsView>(
        "showConnectionError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSettingsView) {
            view.showConnectionError(mode)
        }
    }

    inner class ReopenAppCommand internal constructor() : moxy.viewstate.ViewCommand<IpCameraSettingsView>("reopenApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.reopenApp()
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier InitCommand when a new one is queued. After
     * init(a, b) and then init(c, d), a view that attaches later receives only init(c, d).
     */
    inner class InitCommand internal constructor(@JvmField val details: CameraDetails, @JvmField val settings: IpCameraSettings) : moxy.viewstate.ViewCommand<IpCameraSettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.init(details, settings)
        }
    }
}
