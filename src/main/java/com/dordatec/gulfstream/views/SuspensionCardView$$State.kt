/*
 * Sits between a presenter and the SuspensionCardView instances attached to it, recording each
 * call before delivering it. Each view method records a command object in the shared viewCommands
 * queue, calls the same method on every attached view if there is one, and then lets the command's
 * strategy update the queue. With no view attached, the command stays queued, so MvpViewState can
 * replay it when a view attaches. The inner command classes hold the call arguments, a tag and the
 * strategy class that decides how long each one stays queued.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Every override follows the same record, check, deliver, afterApply order. The queue and the set
 * of attached views come from MvpViewState and are shared by all methods here.
 */
class `SuspensionCardView$$State` : MvpViewState<SuspensionCardView>(), SuspensionCardView {

    /**
     * InitCommand uses AddToEndSingleStrategy, which removes any earlier InitCommand from the
     * queue and appends this one. A view attached later is therefore replayed only the newest
     * model.
     */
    override fun init(model: SuspensionCardModel) {
        val command = InitCommand(model)
        // Recording comes before the view check on purpose: moved after the early return, calls
        // made while no view is attached would be lost.
        viewCommands.beforeApply(command)

        // With no view attached, the method stops here and afterApply is skipped. A one-execution
        // command therefore stays queued until a view attaches and the queue is reapplied to it.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(model)
        }

        // After delivery, afterApply lets the strategy prune the queue. OneExecutionStateStrategy
        // removes the command here, so it is not replayed on the next attach;
        // AddToEndSingleStrategy leaves it in place.
        viewCommands.afterApply(command)
    }

    /**
     * cancelProceed, createProceed and changeProceed are one-shot actions. Each reaches the views
     * attached now, or waits for the next attach, and is then dropped.
     */
    override fun cancelProceed() {
        val command = CancelProceedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.cancelProceed()
        }

        viewCommands.afterApply(command)
    }

    override fun createProceed() {
        val command = CreateProceedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.createProceed()
        }

        viewCommands.afterApply(command)
    }

    override fun changeProceed() {
        val command = ChangeProceedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.changeProceed()
        }

        viewCommands.afterApply(command)
    }

    override fun showPickError() {
        val command = ShowPickErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPickError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The mode is stored in the command, so a delivery held back until a view attaches still gets
     * the value passed here.
     */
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

    /**
     * The agreements list is held by the command until it has been delivered once, either now or
     * on the next attach.
     */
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
     * showProgress and dismissProgress build commands with the same tag, TAG_PROGRESS, and the
     * same strategy class. They differ only in the view method they call.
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

    /**
     * The two showError overloads map to two command classes. Both use the tag showError, but each
     * replays its own overload with its own argument.
     */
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
     * A null message is stored and passed to the view unchanged.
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

    inner class ShowError1Command(val message: String?) : ViewCommand<SuspensionCardView>("showError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<SuspensionCardView>("showError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.showError(info)
        }
    }

    /**
     * No argument is stored; apply only calls dismissProgress on the view.
     */
    inner class DismissProgressCommand : ViewCommand<SuspensionCardView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SuspensionCardView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<SuspensionCardView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<SuspensionCardView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<SuspensionCardView>("logout", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<SuspensionCardView>("showConnectionError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowPickErrorCommand : ViewCommand<SuspensionCardView>("showPickError", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.showPickError()
        }
    }

    inner class ChangeProceedCommand : ViewCommand<SuspensionCardView>("changeProceed", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.changeProceed()
        }
    }

    inner class CreateProceedCommand : ViewCommand<SuspensionCardView>("createProceed", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.createProceed()
        }
    }

    inner class CancelProceedCommand : ViewCommand<SuspensionCardView>("cancelProceed", OneExecutionStateStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.cancelProceed()
        }
    }

    /**
     * This is the only command here with AddToEndSingleStrategy, matching the annotation on
     * SuspensionCardView.init. The latest model stays queued after delivery and is reapplied to
     * each view that attaches later.
     */
    inner class InitCommand(val model: SuspensionCardModel) : ViewCommand<SuspensionCardView>("init", AddToEndSingleStrategy::class.java){
        override fun apply(view: SuspensionCardView) {
            view.init(model)
        }
    }

}
