/*
 * Buffers calls to an AboutView so the presenter can make them whether or not a screen is
 * attached. Each method wraps its arguments in a command and passes it to
 * viewCommands.beforeApply, where the strategy queues it. Only when views are attached does it
 * call every attached view directly, and then it lets afterApply finish the strategy's step.
 * Commands still queued are replayed through their apply method when a view attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.AboutViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AboutView$$State` : MvpViewState<AboutView>(), AboutView {
    override fun init(model: AboutViewModel) {
        // The command is built even when no view exists, so the call can be delivered later
        // instead of lost.
        val command = InitCommand(model)
        // beforeApply runs before the view check, so with OneExecutionStateStrategy the command is
        // appended to the queue in every case.
        viewCommands.beforeApply(command)
        // With no views the method returns here, and the command stays queued until a view
        // attaches and it is applied.
        if (hasNotView()) return
        // Calls each attached view directly instead of through InitCommand.apply; either way the
        // view receives the same model.
        views.forEach { it.init(model) }
        // For OneExecutionStateStrategy afterApply removes the command, so a view that attaches
        // later does not get init a second time.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the model so the queued call can be replayed later through apply.
     */
    inner class InitCommand(val model: AboutViewModel)
        : ViewCommand<AboutView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.init(model)
    }

    /**
     * Same pattern as init: mode stays in the command until a view can show the connection error.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<AboutView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.showConnectionError(mode)
    }

    /**
     * LogoutCommand carries nothing. Being one-execution, a logout queued while detached fires
     * once on the next attach and is then dropped.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand()
        : ViewCommand<AboutView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.logout()
    }

    /**
     * The agreements list travels inside the command, so a view attaching later receives the same
     * list once.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }
        viewCommands.afterApply(command)
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>)
        : ViewCommand<AboutView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAgreementsIsEmpty() }
        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand()
        : ViewCommand<AboutView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.showAgreementsIsEmpty()
    }

    /**
     * showProgress and dismissProgress both tag their commands "TAG_PROGRESS" instead of their
     * method names, so the tag-based strategy handles them as one group.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * arg0 is the mode given to showProgress, handed back unchanged on apply.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode)
        : ViewCommand<AboutView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.showProgress(arg0)
    }

    /**
     * Shares the "TAG_PROGRESS" tag with ShowProgressCommand, so the strategy sees show and
     * dismiss under one tag.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand()
        : ViewCommand<AboutView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.dismissProgress()
    }

    /**
     * Both showError overloads use the command tag "showError". Their separate command classes
     * keep a ResponseInfo and a nullable message apart.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>)
        : ViewCommand<AboutView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.showError(arg0)
    }

    /**
     * A null message is stored and passed through to the view as is.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * The 1 suffix only separates this class from ShowErrorCommand for the String? overload.
     */
    inner class ShowError1Command(val arg0: String?)
        : ViewCommand<AboutView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AboutView) = view.showError(arg0)
    }
}
