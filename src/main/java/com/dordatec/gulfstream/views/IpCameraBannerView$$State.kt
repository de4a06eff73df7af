/*
 * Queues and forwards IpCameraBannerView calls so that a presenter's calls survive while no view
 * is attached. Each override builds a command and passes it to viewCommands.beforeApply. If views
 * are attached, it calls the method on each one and then runs afterApply. Init is the only command
 * here with AddToEndSingleStrategy, so only its latest call is kept for replay. Progress uses a
 * shared tag. Every other command is one-execution: it waits in the queue until a view receives it
 * once and afterApply removes it.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraBannerView$$State` : MvpViewState<IpCameraBannerView>(), IpCameraBannerView {
    override fun init(model: PromoModel) {
        val command = InitCommand(model)
        // Queuing must come before the hasNotView return, or a model sent before any view attaches
        // would never be shown.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    override fun exit() {
        // ExitCommand is one-execution. If exit is called while no view is attached, the early
        // return skips afterApply, so the next view to attach exits once and the command is then
        // dropped.
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exit()
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        // Like exit, a logout issued while detached waits in the queue and runs on the first view
        // to attach, and it runs only once.
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        // One-execution strategies append without replacing. Two calls made while detached deliver
        // both agreement lists, in call order, each exactly once.
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        // This runs separately from handleAgreementsAndCheckTerminates with its own tag, so
        // queuing one does not remove the other.
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAgreementsIsEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        // The show and dismiss progress commands share the tag TAG_PROGRESS and the strategy
        // AddToEndSingleByTagStateStrategy, so that strategy handles both under one tag.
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
        // Both showError overloads use the tag "showError" and one-execution, so an error raised
        // while detached is shown once to the next attached view.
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
     * Wraps the nullable String message, and the name stands apart from ShowErrorCommand only by
     * class, since the tag is the same.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<IpCameraBannerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<IpCameraBannerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<IpCameraBannerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<IpCameraBannerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showProgress(mode)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<IpCameraBannerView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * apply passes the list stored at call time, so a replay delivers the agreements as they were
     * when the presenter made the call.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<IpCameraBannerView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class LogoutCommand : ViewCommand<IpCameraBannerView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.logout()
        }
    }

    /**
     * The mode argument is kept in the command, so a queued connection error replays with the mode
     * given when the call was made.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<IpCameraBannerView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showConnectionError(mode)
        }
    }

    inner class ExitCommand : ViewCommand<IpCameraBannerView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.exit()
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier InitCommand before queuing this one, so a view that
     * attaches after two init calls receives only the second model.
     */
    inner class InitCommand(val model: PromoModel) : ViewCommand<IpCameraBannerView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.init(model)
        }
    }
}
