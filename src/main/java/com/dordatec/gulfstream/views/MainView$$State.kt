/*
 * Records each MainView call as a command object in a Moxy view-state queue and forwards it to
 * whichever views are attached. Each overriding method wraps its arguments in a matching inner
 * command and passes it to viewCommands.beforeApply so the command's strategy can update the
 * queue. It returns early when no view is attached; otherwise it calls the same method on every
 * view and lets afterApply adjust the queue again. Commands still queued are replayed through
 * their apply methods when a view attaches. The strategy class given to each command decides
 * whether it is kept, replaced or dropped.
 */
package com.dordatec.gulfstream.views

import android.os.Bundle
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.MainViewModel
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements MainView itself, so a presenter calls it as if it were the view, and it both delivers
 * and remembers each call.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun init(model: MainViewModel) {
        val command = InitCommand(model)
        // The queue is updated before the view check, so the command is recorded even when no view
        // is attached and can be replayed later.
        viewCommands.beforeApply(command)
        // With no attached view the method stops here, so the command waits in the queue and
        // afterApply is not reached.
        if (hasNotView()) return
        for (view in views) view.init(model)
        // Runs after delivery, so a one-execution command that the views have already received is
        // removed and not replayed on the next attach.
        viewCommands.afterApply(command)
    }

    override fun showAlert(title: String, msg: String) {
        val command = ShowAlertCommand(title, msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAlert(title, msg)
        viewCommands.afterApply(command)
    }

    override fun scrollToTop() {
        val command = ScrollToTopCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.scrollToTop()
        viewCommands.afterApply(command)
    }

    override fun showMessageAlert(viewModel: MessageViewModel, args: Bundle?, tag: String) {
        val command = ShowMessageAlertCommand(viewModel, args, tag)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessageAlert(viewModel, args, tag)
        viewCommands.afterApply(command)
    }

    override fun deactivateFillingButton() {
        val command = DeactivateFillingButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.deactivateFillingButton()
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.logout()
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.handleAgreementsAndCheckTerminates(agreements)
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAgreementsIsEmpty()
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(mode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(info)
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new init removes any earlier InitCommand and goes to the end
     * of the queue, so a view attaching after two init calls receives only the latest model.
     */
    inner class InitCommand(val model: MainViewModel) : ViewCommand<MainView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.init(model)
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until it has been applied once, so the
     * alert is not shown again when a view reattaches.
     */
    inner class ShowAlertCommand(val title: String, val msg: String) : ViewCommand<MainView>("showAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showAlert(title, msg)
        }
    }

    inner class ScrollToTopCommand : ViewCommand<MainView>("scrollToTop", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.scrollToTop()
        }
    }

    /**
     * The tag argument is stored as alertTag, which keeps it apart from the tag held by the
     * ViewCommand base class; here that base tag is the method name.
     */
    inner class ShowMessageAlertCommand(val viewModel: MessageViewModel, val args: Bundle?, val alertTag: String) : ViewCommand<MainView>("showMessageAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showMessageAlert(viewModel, args, alertTag)
        }
    }

    /**
     * This command stays queued as a single copy, so a view that attaches later also gets the
     * button deactivated.
     */
    inner class DeactivateFillingButtonCommand : ViewCommand<MainView>("deactivateFillingButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.deactivateFillingButton()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<MainView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<MainView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<MainView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<MainView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Show and dismiss share the tag TAG_PROGRESS and the same by-tag strategy, so that strategy
     * sees them under one tag rather than as two separate command classes.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(info)
        }
    }

    /**
     * Named ShowError1Command because showError is overloaded; both overloads carry the tag
     * showError, and under OneExecutionStateStrategy each is applied once and then removed.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(message)
        }
    }
}
