/*
 * Moxy view state for AddDanalockListView: each call on the interface is wrapped in a command
 * object, handed to the command queue and then run on every attached view. The queue keeps or
 * drops each command according to the strategy class passed to the command, so a view that
 * attaches later receives only what was kept. Every method follows the same order: beforeApply,
 * return when no view is attached, apply to each view, then afterApply. The inner classes only
 * store the call's arguments and forward them to the view in apply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy looks this class up by the "$$State" name
class `AddDanalockListView$$State` : MvpViewState<AddDanalockListView>(), AddDanalockListView {

    /**
     * Queued under AddToEndSingleStrategy, so an earlier queued updateScreen command is replaced
     * and a reattached view gets the latest data and isSuccess pair; data may be null and is
     * passed on unchanged.
     */
    override fun updateScreen(data: Array<SmartLock>?, isSuccess: Boolean) {
        val command = UpdateScreenCommand(data, isSuccess)
        // beforeApply runs before the view check so the command is stored even when no view is
        // attached, ready to be replayed when one attaches.
        viewCommands.beforeApply(command);
        // With no view attached, return here and skip afterApply, so the strategy leaves the
        // command in the queue.
        if (hasNotView()) {
            return
        }
        // views may hold more than one view, and each one receives the same command instance.
        views.forEach(){
            command.apply(it)
        }
        // afterApply lets the strategy drop a command once it has run; under
        // OneExecutionStateStrategy this removes it, so it is never replayed.
        viewCommands.afterApply(command);
    }

    /**
     * A one-shot command: it runs once on the attached views, or waits in the queue until the next
     * view attaches if none is attached.
     */
    override fun showObjectsScreen() {
        val command = ShowObjectsScreenCommand()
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
     * The mode value is captured in the command, so a view that attaches later still receives it.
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
     * The command holds a reference to the agreements list until it is applied, so changes made to
     * that list before then are what the view sees.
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
     * showProgress and dismissProgress use commands built on the tag-based strategy rather than
     * the strategy named on the interface.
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
     * The two showError overloads build different command classes, both tagged showError.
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
     * The tag is the method name, and the strategy is AddToEndSingleStrategy to match the
     * annotation on updateScreen.
     */
    inner class UpdateScreenCommand(val data: Array<SmartLock>?, val isSuccess: Boolean) : ViewCommand<AddDanalockListView>("updateScreen", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.updateScreen(data, isSuccess)
        }
    }

    /**
     * Tagged with OneExecutionStateStrategy, the interface default, so this command is removed
     * after it runs once.
     */
    inner class ShowObjectsScreenCommand : ViewCommand<AddDanalockListView>("showObjectsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showObjectsScreen()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddDanalockListView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<AddDanalockListView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<AddDanalockListView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<AddDanalockListView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Shares the TAG_PROGRESS tag with DismissProgressCommand and uses the tag-based strategy, so
     * both progress calls are queued under one tag instead of their method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AddDanalockListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showProgress(mode)
        }
    }

    /**
     * Uses the same TAG_PROGRESS tag and strategy as ShowProgressCommand.
     */
    inner class DismissProgressCommand : ViewCommand<AddDanalockListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.dismissProgress()
        }
    }

    /**
     * Carries the ResponseInfo overload of showError; the response is forwarded unchanged.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<AddDanalockListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showError(response)
        }
    }

    /**
     * Carries the String overload of showError, and the 1 only keeps its name apart from
     * ShowErrorCommand; a null message is forwarded as is.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<AddDanalockListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showError(message)
        }
    }
}
