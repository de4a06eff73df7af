/*
 * Moxy view state for AddDeviceView, laid out the same way as the lock list state. Each call is
 * turned into a command, passed to beforeApply, run on every attached view and then passed to
 * afterApply, which lets the strategy decide whether it stays queued. When no view is attached,
 * the method returns after beforeApply, so the command waits in the queue. The inner command
 * classes store the arguments and call the matching view method in apply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy looks this class up by the "$$State" name
class `AddDeviceView$$State` : MvpViewState<AddDeviceView>(), AddDeviceView {

    /**
     * Uses AddToEndSingleStrategy, so an earlier queued init command is replaced and a reattached
     * view receives the latest devices.
     */
    override fun init(devices: List<Device>) {
        val command = InitCommand(devices)
        // The command is recorded before the view check so it survives until a view attaches.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so even a one-shot command stays in the queue.
        if (hasNotView()) {
            return
        }
        // Every attached view receives the same command object.
        views.forEach(){
            command.apply(it)
        }
        // Under OneExecutionStateStrategy, afterApply removes the command, so it is not replayed
        // to later views.
        viewCommands.afterApply(command);
    }

    /**
     * A one-shot call: the mode is delivered once and then dropped from the queue.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * Runs once; if no view is attached it waits and then runs on the next attach.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * The agreements list is held by reference in the command until it is applied.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command is tagged TAG_PROGRESS and uses the tag-based strategy.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the TAG_PROGRESS tag with showProgress.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * The ResponseInfo overload becomes ShowErrorCommand.
     */
    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * The String overload becomes ShowError1Command; a null message is passed through.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return
        }
        views.forEach(){
            command.apply(it)
        }
        viewCommands.afterApply(command);
    }

    /**
     * The strategy matches the AddToEndSingleStrategy annotation on init, and the tag is the
     * method name.
     */
    inner class InitCommand(val devices: List<Device>) : ViewCommand<AddDeviceView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.init(devices)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddDeviceView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<AddDeviceView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<AddDeviceView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<AddDeviceView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Progress commands are tagged TAG_PROGRESS, not with their method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AddDeviceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showProgress(mode)
        }
    }

    /**
     * Uses the same tag and strategy as ShowProgressCommand, so both progress calls sit under one
     * tag.
     */
    inner class DismissProgressCommand : ViewCommand<AddDeviceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<AddDeviceView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showError(response)
        }
    }

    /**
     * Shares the showError tag with ShowErrorCommand, and the 1 only sets the class names apart.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<AddDeviceView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showError(message)
        }
    }
}
