/*
 * Queues and forwards every ObjectNameView call so a presenter can issue commands whether or not a
 * view is attached. Each method wraps its arguments in a ViewCommand and lets the command queue
 * apply that command's strategy. It then delivers the call to each attached view and lets the
 * strategy run its after-step. Commands kept in the queue are replayed through their apply method
 * to a view that attaches later, so the strategy named in each command decides what a new view
 * sees.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.UiConstants
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ObjectNameView$$State` : MvpViewState<ObjectNameView>(), ObjectNameView {
    override fun init(items: ArrayList<Any>?) {
        val command = InitCommand(items)
        // beforeApply runs before the early return, so the command is queued even with no view
        // attached. With AddToEndSingleStrategy an earlier queued InitCommand is dropped first, so
        // a view attaching later gets only the newest items.
        viewCommands.beforeApply(command)
        // With no attached view nothing is delivered now and afterApply is skipped, which leaves
        // the command queued for replay.
        if (hasNotView()) return

        views.forEach {
            it.init(items)
        }

        // For a OneExecutionStateStrategy command this removes it from the queue after delivery,
        // so it is not replayed; an AddToEndSingleStrategy command stays queued.
        viewCommands.afterApply(command)
    }

    override fun update(payload: UiConstants.Payload?) {
        val command = UpdateCommand(payload)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.update(payload)
        }

        viewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.closeKeyboard()
        }

        viewCommands.afterApply(command)
    }

    override fun processAgreement(agreements: List<Agreement>?) {
        val command = ProcessAgreementCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.processAgreement(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showRootScreen() {
        val command = ShowRootScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showRootScreen()
        }

        viewCommands.afterApply(command)
    }

    /**
     * showProgress, dismissProgress and both showError overloads come through BaseView, since
     * ObjectNameView itself declares only the five methods above.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(e: ResponseInfo<*>) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(e)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses ShowError1Command because the overload that takes a message string needs a command
     * class distinct from ShowErrorCommand.
     */
    override fun showError(e: String?) {
        val command = ShowError1Command(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(e)
        }

        viewCommands.afterApply(command)
    }

    inner class InitCommand(val items: ArrayList<Any>?) : ViewCommand<ObjectNameView>(
        "init",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.init(items)
        }
    }

    inner class UpdateCommand(val payload: UiConstants.Payload?) : ViewCommand<ObjectNameView>(
        "update",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.update(payload)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<ObjectNameView>(
        "closeKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.closeKeyboard()
        }
    }

    inner class ProcessAgreementCommand(val agreements: List<Agreement>?) : ViewCommand<ObjectNameView>(
        "processAgreement",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.processAgreement(agreements)
        }
    }

    inner class ShowRootScreenCommand : ViewCommand<ObjectNameView>(
        "showRootScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.showRootScreen()
        }
    }

    /**
     * Shares the tag TAG_PROGRESS and its strategy class with DismissProgressCommand, so the
     * tag-based strategy keys both progress calls to the same tag rather than to their method
     * names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ObjectNameView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ObjectNameView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val e: ResponseInfo<*>) : ViewCommand<ObjectNameView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.showError(e)
        }
    }

    /**
     * Carries the same "showError" tag as ShowErrorCommand; under OneExecutionStateStrategy each
     * is queued only until it has been delivered once.
     */
    inner class ShowError1Command(val e: String?) : ViewCommand<ObjectNameView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ObjectNameView) {
            view.showError(e)
        }
    }
}
