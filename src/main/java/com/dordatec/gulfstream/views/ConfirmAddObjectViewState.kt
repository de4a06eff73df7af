/*
 * Stands between a presenter and any attached ConfirmAddObjectView, turning each call into a
 * command, queuing it by strategy and forwarding it to every attached view. Each method builds its
 * command, lets viewCommands.beforeApply place it, stops if no view is attached, then calls every
 * view and finishes with afterApply. update, init and showObjectNameScreen use
 * AddToEndSingleStrategy, so the latest of each stays queued and is replayed to a newly attached
 * view; the error calls run once, and the progress calls share one tag.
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

open class `ConfirmAddObjectView$$State` : MvpViewState<com.dordatec.gulfstream.views.ConfirmAddObjectView>(), com.dordatec.gulfstream.views.ConfirmAddObjectView {
    override fun update(payload: UiConstants.Payload) {
        // Only the newest payload survives: update(p1) then update(p2) while detached leaves a
        // single UpdateCommand holding p2.
        val command = UpdateCommand(payload)
        viewCommands.beforeApply(command)

        // A call made while detached stops here without afterApply, and the queued command is
        // delivered when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.update(payload)
        }
        viewCommands.afterApply(command)
    }

    override fun init(items: ArrayList<Any>) {
        val command = InitCommand(items)
        // Replacing moves the command to the end, so queue order can change: after init(A),
        // update(p1), init(B) the queue is update(p1), init(B), and a reattached view gets the
        // payload before the new items.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(items)
        }
        viewCommands.afterApply(command)
    }

    override fun showObjectNameScreen(agreement: Agreement) {
        // The command stays queued after delivery, so a view that attaches again later receives
        // showObjectNameScreen with the same agreement once more.
        val command = ShowObjectNameScreenCommand(agreement)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showObjectNameScreen(agreement)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the commands above, both showError overloads are one-shot: afterApply removes them,
     * so an error shown once is not replayed.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.dismissProgress()
        }
    }

    /**
     * Shares TAG_PROGRESS with DismissProgressCommand, so the by-tag strategy handles show and
     * dismiss under one key.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.showProgress(mode)
        }
    }

    inner class ShowObjectNameScreenCommand(val agreement: Agreement) : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("showObjectNameScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.showObjectNameScreen(agreement)
        }
    }

    inner class UpdateCommand(val payload: UiConstants.Payload) : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("update", AddToEndSingleStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.update(payload)
        }
    }

    /**
     * The command holds the caller's ArrayList itself, not a copy, and passes that same object on
     * every replay.
     */
    inner class InitCommand(val items: ArrayList<Any>) : ViewCommand<com.dordatec.gulfstream.views.ConfirmAddObjectView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: com.dordatec.gulfstream.views.ConfirmAddObjectView) {
            view.init(items)
        }
    }
}
