/*
 * Relays SwitchTariffView calls from a presenter to the attached views and queues them for replay
 * when a view attaches. Each method records a command in viewCommands, delivers it to every
 * attached view if any, then calls afterApply so the strategy can prune the queue. InitCommand
 * keeps only the newest tariff queued, while one-shot commands are removed once delivered.
 * Progress commands share the tag TAG_PROGRESS and a strategy from com.briletec.mvp.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SwitchTariffView$$State` : MvpViewState<SwitchTariffView>(), SwitchTariffView {

    /**
     * Any queued InitCommand is replaced by this one, so a view that attaches later receives only
     * the last tariff passed in.
     */
    override fun init(tariff: TariffModel) {
        val command = InitCommand(tariff)
        viewCommands.beforeApply(command)

        // If no view is attached, the command stays in the queue and afterApply does not run, so
        // it waits for the next attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(tariff)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string passed as model is stored in SwitchTariffCommand. Under the one-execution
     * strategy it is delivered once, either immediately or on the next attach, and then removed.
     */
    override fun switchTariff(model: String) {
        val command = SwitchTariffCommand(model)
        // Recording before the view check keeps calls made while detached; moved below the return,
        // they would be lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.switchTariff(model)
        }

        // Here OneExecutionStateStrategy drops the command, so it is not repeated when another
        // view attaches.
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    /**
     * This matches dismissProgress: both use the tag TAG_PROGRESS and
     * AddToEndSingleByTagStateStrategy.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The message may be null; it is stored and passed to each view as given.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This class and ShowErrorCommand share the tag showError but are distinct classes, each
     * calling its own overload on apply.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<SwitchTariffView>("showError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<SwitchTariffView>("showError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SwitchTariffView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SwitchTariffView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<SwitchTariffView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<SwitchTariffView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<SwitchTariffView>("logout", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<SwitchTariffView>("showConnectionError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * The only tariff-specific one-shot command, carrying the string given to switchTariff.
     */
    inner class SwitchTariffCommand(val model: String) : ViewCommand<SwitchTariffView>("switchTariff", OneExecutionStateStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.switchTariff(model)
        }
    }

    /**
     * With AddToEndSingleStrategy this command survives delivery, so the tariff is reapplied
     * whenever a view attaches.
     */
    inner class InitCommand(val tariff: TariffModel) : ViewCommand<SwitchTariffView>("init", AddToEndSingleStrategy::class.java){
        override fun apply(view: SwitchTariffView) {
            view.init(tariff)
        }
    }

}
