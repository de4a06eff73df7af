/*
 * Records each AuthPersonsView call made on it as a command object, passes the call on to the
 * attached views, and keeps the command for views that attach later. Every override follows the
 * same order: build the command, hand it to viewCommands.beforeApply, return if no view is
 * attached, call the method on each view, then call viewCommands.afterApply. The strategy class
 * named in each command decides what stays in the queue. init keeps only its newest call, the two
 * progress calls share one tag, and the remaining calls are delivered once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for AuthPersonsView: each call is queued as a command under its strategy,
 * forwarded to every attached view, and replayed to views that attach later as the strategy
 * allows.
 */
class `AuthPersonsView$$State` : MvpViewState<AuthPersonsView>(), AuthPersonsView {

    /**
     * With AddToEndSingleStrategy, a new call drops any earlier InitCommand from the queue, so a
     * view that attaches later gets only the latest persons list and canChange flag.
     */
    override fun init(persons: List<AuthPerson>, canChange: Boolean) {
        val command = InitCommand(persons, canChange)
        // The command is queued before the view check, so it is kept even while no view is
        // attached.
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped and the command waits in the queue until a
        // view attaches.
        if (hasNotView()) return
        views.forEach { it.init(persons, canChange) }
        // Runs only after every view has been called; a one-execution strategy removes its command
        // from the queue here.
        viewCommands.afterApply(command)
    }

    /**
     * apply is what replays the command to a view that attaches after the call, using the values
     * captured when the call was made.
     */
    inner class InitCommand(val persons: List<AuthPerson>, val canChange: Boolean)
        : ViewCommand<AuthPersonsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.init(persons, canChange)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * It carries the same tag, TAG_PROGRESS, as DismissProgressCommand, so a strategy that matches
     * on the tag sees show and dismiss as one slot.
     */
    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<AuthPersonsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * Has no arguments to capture, so only its tag and strategy matter when it is replayed.
     */
    inner class DismissProgressCommand()
        : ViewCommand<AuthPersonsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.dismissProgress()
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    /**
     * One execution means that if a view is attached the error is shown once and removed; if none
     * is, it waits and is shown once to the next view.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<AuthPersonsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.showError(response)
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }

    /**
     * This is the overload for a plain message. It is a separate class from ShowErrorCommand, and
     * s may be null, in which case null is passed to the view.
     */
    inner class ShowError1Command(val s: String?)
        : ViewCommand<AuthPersonsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.showError(s)
    }

    /**
     * Like the error commands, a connection error shown while no view is attached is delivered
     * once when a view attaches.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<AuthPersonsView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.showConnectionError(mode)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand()
        : ViewCommand<AuthPersonsView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.logout()
    }

    /**
     * The agreements list is captured by reference at call time, and apply passes that same list
     * to the view.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }
        viewCommands.afterApply(command)
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>)
        : ViewCommand<AuthPersonsView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAgreementsIsEmpty() }
        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand()
        : ViewCommand<AuthPersonsView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthPersonsView) = view.showAgreementsIsEmpty()
    }
}
