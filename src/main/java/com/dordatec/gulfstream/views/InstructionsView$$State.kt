/*
 * Queues and forwards the InstructionsView calls a presenter makes, so the calls reach views
 * whether or not one is attached. Each override wraps its arguments in a command. It hands the
 * command to viewCommands.beforeApply so that command's strategy can store or drop it. It then
 * calls the same method on every attached view and finishes with afterApply. Commands still queued
 * are replayed through their apply methods when a view attaches, so each strategy decides what a
 * recreated view sees.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `InstructionsView$$State` : MvpViewState<InstructionsView>(), InstructionsView {
    override fun init(listViewModels: List<Any>) {
        val command = InitCommand(listViewModels)
        // beforeApply has to run before the hasNotView check, because it is the step that queues
        // the command; a call made while no view is attached survives only if it was queued here.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and skips afterApply, so the command's fate
        // depends only on how its strategy handled beforeApply.
        if (hasNotView()) return

        for (view in views) {
            view.init(listViewModels)
        }

        // For AddToEndSingleStrategy, afterApply leaves the queue unchanged, so the latest init
        // list stays available to restore any view that attaches later.
        viewCommands.afterApply(command)
    }

    override fun showExoPlayerScreen(link: String, headers: Headers) {
        val command = ShowExoPlayerScreenCommand(link, headers)
        viewCommands.beforeApply(command)

        // ShowExoPlayerScreenCommand uses SkipStrategy, which queues nothing. A call made while no
        // view is attached is therefore lost and never opens the player later.
        if (hasNotView()) return

        for (view in views) {
            view.showExoPlayerScreen(link, headers)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        // ShowProgressCommand and DismissProgressCommand carry the same tag, TAG_PROGRESS, and the
        // same strategy class, so any tag-keyed handling treats showing and dismissing progress as
        // one group.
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

    /**
     * Holds the nullable message of the String overload of showError. It shares the tag
     * "showError" with ShowErrorCommand, so the two overloads differ only by command class.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<InstructionsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<InstructionsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<InstructionsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<InstructionsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showProgress(mode)
        }
    }

    inner class ShowExoPlayerScreenCommand(val link: String, val headers: Headers) : ViewCommand<InstructionsView>("showExoPlayerScreen", SkipStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showExoPlayerScreen(link, headers)
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier InitCommand before adding this one. After init is
     * called twice, only the second list is replayed to a view that attaches.
     */
    inner class InitCommand(val listViewModels: List<Any>) : ViewCommand<InstructionsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.init(listViewModels)
        }
    }
}
