/*
 * Buffers calls to an AddCameraContractView so the presenter can make them while the screen is
 * detached or being recreated. Each method builds a command and hands it to
 * viewCommands.beforeApply, where its strategy decides what stays queued. It then calls every
 * attached view if there is one and runs afterApply. init and terminate use
 * AddToEndSingleStrategy, so their latest call is replayed to a newly attached view. nextStep and
 * the shared error, logout and agreement calls are delivered once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddCameraContractView$$State` : MvpViewState<AddCameraContractView>(), AddCameraContractView {
    /**
     * With AddToEndSingleStrategy, beforeApply drops any earlier TerminateCommand and appends this
     * one, so terminate("a") then terminate("b") leaves only "b" queued.
     */
    override fun terminate(message: String) {
        val command = TerminateCommand(message)
        viewCommands.beforeApply(command)
        // Returning here keeps the command that beforeApply queued, so a view that attaches later
        // still receives the message.
        if (hasNotView()) return
        views.forEach { it.terminate(message) }
        // afterApply does nothing for AddToEndSingleStrategy, so this command stays queued and is
        // applied again each time a view attaches.
        viewCommands.afterApply(command)
    }

    /**
     * One-execution: with no view, NextStepCommand(5) waits in the queue, is applied once on
     * attach, then removed, so a later recreation does not repeat the step.
     */
    override fun nextStep(requestId: Int) {
        val command = NextStepCommand(requestId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // Every attached view gets the same requestId; with none attached the loop is skipped by
        // the return above.
        views.forEach { it.nextStep(requestId) }
        viewCommands.afterApply(command)
    }

    /**
     * Same pattern as terminate. Only the latest model is kept, so a recreated view is initialised
     * with the most recent model passed to init.
     */
    override fun init(model: AddCameraContractModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.init(model) }
        viewCommands.afterApply(command)
    }

    /**
     * This and the following calls use OneExecutionStateStrategy and are delivered once, except
     * the two progress calls.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * A logout issued while detached is queued and runs once on the next attach.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    /**
     * The agreement list is held in the command until a view attaches, then applied once.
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
     * showProgress and dismissProgress share the tag "TAG_PROGRESS" in their commands, so the
     * tag-based strategy groups them instead of treating each method separately.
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
     * Both showError overloads report the same tag "showError" but use different command classes.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is passed through to the views unchanged.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * The 1 suffix only distinguishes this class from ShowErrorCommand for the String? overload.
     */
    inner class ShowError1Command(val arg0: String?)
        : ViewCommand<AddCameraContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.showError(arg0)
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>)
        : ViewCommand<AddCameraContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.showError(arg0)
    }

    /**
     * Uses "TAG_PROGRESS" as its tag instead of a method name, matching ShowProgressCommand.
     */
    inner class DismissProgressCommand()
        : ViewCommand<AddCameraContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.dismissProgress()
    }

    /**
     * arg0 is the mode passed to showProgress, returned unchanged on apply.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode)
        : ViewCommand<AddCameraContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.showProgress(arg0)
    }

    inner class ShowAgreementsIsEmptyCommand()
        : ViewCommand<AddCameraContractView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.showAgreementsIsEmpty()
    }

    /**
     * Holds the agreements list so that a one-time replay to a newly attached view gets the same
     * list.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>)
        : ViewCommand<AddCameraContractView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    inner class LogoutCommand()
        : ViewCommand<AddCameraContractView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.logout()
    }

    /**
     * mode is stored so the connection error can be shown once a view attaches.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<AddCameraContractView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.showConnectionError(mode)
    }

    /**
     * InitCommand and TerminateCommand are the only commands here using AddToEndSingleStrategy,
     * matching the annotations on init and terminate in the view interface.
     */
    inner class InitCommand(val model: AddCameraContractModel)
        : ViewCommand<AddCameraContractView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.init(model)
    }

    /**
     * requestId is stored so that the queued step is applied with the value the presenter passed.
     */
    inner class NextStepCommand(val requestId: Int)
        : ViewCommand<AddCameraContractView>("nextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.nextStep(requestId)
    }

    /**
     * The message is stored because this command stays queued after being applied and may be
     * replayed to later views.
     */
    inner class TerminateCommand(val message: String)
        : ViewCommand<AddCameraContractView>("terminate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddCameraContractView) = view.terminate(message)
    }
}
