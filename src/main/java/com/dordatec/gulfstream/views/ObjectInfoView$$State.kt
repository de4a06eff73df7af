/*
 * Queues ObjectInfoView calls so a view that attaches after them still receives them. Every
 * override follows one order: build the command, apply its strategy through
 * viewCommands.beforeApply, forward the call to each attached view, then call
 * viewCommands.afterApply. init, onBtnProgress, exit and updateAll use AddToEndSingleStrategy, in
 * line with the interface annotation, so the newest command of each is kept and replayed. Error,
 * connection, agreement and logout commands run once, and showProgress and dismissProgress share
 * TAG_PROGRESS under a project strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and replays it to every attached view.
class `ObjectInfoView$$State` : MvpViewState<ObjectInfoView>(), ObjectInfoView {
    /**
     * The list is stored in InitCommand as passed; a second init before attach replaces the queued
     * command rather than adding another.
     */
    override fun init(
        viewModels: List<Any>
    ) {
        val command =
            InitCommand(
                viewModels
            )
        viewCommands.beforeApply(command)

        // With no view present the method returns before afterApply, leaving the command in the
        // queue for replay on attach.
        if (hasNotView()) return

        for (view in views) {
            view.init(viewModels)
        }
        // Placed after the loop so that a one-execution command is dropped only once every
        // attached view has run it.
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes the old command and appends the new one, so queue order
     * follows the latest calls. For example, init(a), onBtnProgress() and then init(b) leave the
     * queue as OnBtnProgress then Init(b), and a new view receives them in that order.
     */
    override fun onBtnProgress() {
        val command =
            OnBtnProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onBtnProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * resultCode may be null, which is the interface default. The calls exit(1) and then
     * exit(null) before attach leave only ExitCommand(null) queued. Because this strategy is not
     * one-execution, exit is replayed to any view that attaches later.
     */
    override fun exit(resultCode: Int?) {
        val command =
            ExitCommand(resultCode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit(resultCode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * With no arguments, any number of updateAll calls collapse into one UpdateAllCommand, which
     * moves to the end of the queue on each new call.
     */
    override fun updateAll() {
        val command =
            UpdateAllCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateAll()
        }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(
        mode: ConnectionErrorActivity.Mode
    ) {
        val command =
            ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command =
            LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(
        agreements: List<Agreement>
    ) {
        val command =
            HandleAgreementsAndCheckTerminatesCommand(
                agreements
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command =
            ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag TAG_PROGRESS and the strategy class with DismissProgressCommand, so that
     * strategy handles showing and dismissing under one key.
     */
    override fun showProgress(
        mode: ProgressMode
    ) {
        val command =
            ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command =
            DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(
        info: ResponseInfo<*>
    ) {
        val command =
            ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued as ShowError1Command; a null message passes through as null.
     */
    override fun showError(
        message: String?
    ) {
        val command =
            ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(
        val message: String?
    ) : ViewCommand<ObjectInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.showError(message)
        }
    }

    /**
     * Carries the same showError tag as ShowError1Command; under one-execution both are kept until
     * delivered, then removed.
     */
    inner class ShowErrorCommand(
        val info: ResponseInfo<*>
    ) : ViewCommand<ObjectInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ObjectInfoView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ObjectInfoView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(
        val mode: ProgressMode
    ) : ViewCommand<ObjectInfoView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ObjectInfoView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<ObjectInfoView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(
        val agreements: List<Agreement>
    ) : ViewCommand<ObjectInfoView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<ObjectInfoView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(
        val mode: ConnectionErrorActivity.Mode
    ) : ViewCommand<ObjectInfoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.showConnectionError(mode)
        }
    }

    inner class UpdateAllCommand : ViewCommand<ObjectInfoView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.updateAll()
        }
    }

    inner class ExitCommand(
        val resultCode: Int?
    ) : ViewCommand<ObjectInfoView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.exit(resultCode)
        }
    }

    /**
     * Holds no data; on replay, apply simply repeats onBtnProgress on the view.
     */
    inner class OnBtnProgressCommand : ViewCommand<ObjectInfoView>("onBtnProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.onBtnProgress()
        }
    }

    inner class InitCommand(
        val viewModels: List<Any>
    ) : ViewCommand<ObjectInfoView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ObjectInfoView) {
            view.init(viewModels)
        }
    }
}
