/*
 * Stands between the scenarios presenter and its attached screens, turning each view call into a
 * Moxy command. Every method follows the same order: build the command, let its strategy update
 * viewCommands, deliver it to each attached view if there is one, then run the strategy's
 * afterApply. init keeps its latest call for views that attach later, and the progress commands
 * share one tag. The other commands are one-shot and stay queued only until a view has received
 * them.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ScenariosView$$State` : MvpViewState<ScenariosView>(), ScenariosView {

    /**
     * A second init before any view attaches replaces the first, so a reattached screen is built
     * from the latest scenario only.
     */
    override fun init(scenario: Scenario) {
        val command = InitCommand(scenario)
        // The command is queued first, even with no view present, which lets init reach a screen
        // that attaches later.
        viewCommands.beforeApply(command)

        // Returning here leaves the command queued without afterApply, so replay on attach still
        // delivers it.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.init(scenario)
        }

        // Reached only after delivery; skipping it would leave one-shot commands queued and
        // repeated on the next attach.
        viewCommands.afterApply(command)
    }

    /**
     * The command carries the ConnectionErrorActivity.Mode, so a view that receives it later still
     * gets the same mode.
     */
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

    /**
     * One-shot, so a screen that attaches after a delivered logout does not receive it again.
     */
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
     * The command holds a reference to the agreements list until it is delivered; an empty list is
     * passed through as is.
     */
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
     * Uses the tag strategy shared with dismissProgress, unlike the class-based strategies of the
     * other commands.
     */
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

    /**
     * Has its own command class, ShowError1Command, separate from the ResponseInfo overload's;
     * both use the tag showError, and a null message is passed through unchanged.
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

    /**
     * AddToEndSingleStrategy removes any earlier InitCommand before appending this one.
     */
    inner class InitCommand(val scenario: Scenario) :
        ViewCommand<ScenariosView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.init(scenario)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<ScenariosView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<ScenariosView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<ScenariosView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<ScenariosView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<ScenariosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<ScenariosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.dismissProgress()
        }
    }

    /**
     * OneExecutionStateStrategy adds this command in beforeApply and removes it in afterApply, so
     * an error is shown once per delivery.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<ScenariosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<ScenariosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ScenariosView) {
            view.showError(message)
        }
    }
}
