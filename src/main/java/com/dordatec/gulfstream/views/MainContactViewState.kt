/*
 * Queues contact-screen calls in Moxy's viewCommands so that views attached after a call still get
 * what they need. Each override records its command with beforeApply and returns early if no view
 * is attached. Otherwise it forwards the call to every view and then calls afterApply. Strategies
 * differ by command: init and updateAll keep only their latest call for replay, and onBtnProgress
 * is never queued. Exit and the error, logout and agreement calls are delivered once, and the
 * progress calls share a tagged strategy.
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
import moxy.viewstate.strategy.SkipStrategy

// Forwards each call to the attached views and keeps the command per its strategy for views attached later.
class `MainContactView$$State` : MvpViewState<MainContactView>(), MainContactView {

    /**
     * AddToEndSingle drops any earlier InitCommand before adding this one and leaves it queued
     * after delivery. For example, init(a) then init(b) while detached leaves only InitCommand(b),
     * which every later attach receives.
     */
    override fun init(items: List<Any>) {
        val command = InitCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.init(items)
        }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy neither queues nor removes, so a call made while no view is attached is lost
     * and never replayed.
     */
    override fun onBtnProgress() {
        val command = OnBtnProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onBtnProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * There is no default here. The null default comes from the interface declaration, and Kotlin
     * applies it to calls made through MainContactView. Being one-shot, exit is not replayed to a
     * view that reattaches after receiving it.
     */
    override fun exit(resultCode: Int?) {
        val command = ExitCommand(resultCode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.exit(resultCode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The latest updateAll stays queued after delivery, so each reattached view receives it again
     * on restore.
     */
    override fun updateAll() {
        val command = UpdateAllCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateAll()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the interface-level AddToEndSingle default, this call and the other AppView calls use
     * one-shot or tagged strategies, as their command classes below show.
     */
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
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showAgreementsIsEmpty()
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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is forwarded as is, and the queued ShowError1Command replays that same null.
     */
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
     * The tag is the method name, but AddToEndSingleStrategy finds older entries by command class,
     * so the tag does not decide which entry is replaced.
     */
    inner class InitCommand(val items: List<Any>) :
        ViewCommand<MainContactView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.init(items)
        }
    }

    /**
     * An instance is built on every call even though SkipStrategy keeps nothing. It is only passed
     * to beforeApply and afterApply.
     */
    inner class OnBtnProgressCommand : ViewCommand<MainContactView>("onBtnProgress", SkipStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.onBtnProgress()
        }
    }

    /**
     * Stores the possibly null resultCode, so a replayed exit passes the same value, null
     * included.
     */
    inner class ExitCommand(val resultCode: Int?) :
        ViewCommand<MainContactView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.exit(resultCode)
        }
    }

    /**
     * It carries no arguments, so replacing an older UpdateAllCommand loses nothing, and the queue
     * holds at most one.
     */
    inner class UpdateAllCommand : ViewCommand<MainContactView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.updateAll()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<MainContactView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<MainContactView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) :
        ViewCommand<MainContactView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand :
        ViewCommand<MainContactView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Uses the same TAG_PROGRESS tag and strategy as DismissProgressCommand, so that strategy
     * handles show and dismiss together.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<MainContactView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<MainContactView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<MainContactView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.showError(info)
        }
    }

    /**
     * It shares the tag showError with ShowErrorCommand, but under OneExecution each instance is
     * removed on its own, so one overload never cancels the other.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<MainContactView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainContactView) {
            view.showError(message)
        }
    }
}
