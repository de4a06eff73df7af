/*
 * Records each SubUserView call, including the inherited ones, as a Moxy command and forwards it
 * to the attached views. Every method builds a command from its arguments, queues it with
 * beforeApply, calls the same method on each view, and finishes with afterApply. The last two
 * steps are skipped when no view is attached. init, sendLocalBroadcast and exitWithResultOk use
 * AddToEndSingleStrategy and stay queued for replay. The connection, logout, agreement and error
 * commands run once, and the progress commands carry the TAG_PROGRESS tag.
 */
package com.dordatec.gulfstream.views

import android.content.Intent
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SubUserView$$State` : MvpViewState<SubUserView>(), SubUserView {

    override fun init(models: ArrayList<UserPermission>, header: SubUserHeaderViewModel, footer: SubUserFooterViewModel) {
        val command = InitCommand(models, header, footer)
        // beforeApply runs before the view check, so a call made while the screen has no view is
        // still kept by its strategy for the next view that attaches.
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply, so a one-execution command left in the queue is
        // delivered once a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.init(models, header, footer)
        }

        viewCommands.afterApply(command)
    }

    /**
     * SendLocalBroadcastCommand uses AddToEndSingleStrategy, so the newest intent stays queued and
     * each view that attaches later receives sendLocalBroadcast with it again.
     */
    override fun sendLocalBroadcast(intent: Intent) {
        val command = SendLocalBroadcastCommand(intent)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.sendLocalBroadcast(intent)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ExitWithResultOkCommand is also kept after delivery, so a view that reattaches is told to
     * exit again.
     */
    override fun exitWithResultOk() {
        val command = ExitWithResultOkCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.exitWithResultOk()
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy removes this command in afterApply, so a reattached view does not
     * show the same connection error twice.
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

    /**
     * The command keeps the same agreements list object it was given and makes no copy. A view
     * that receives it later therefore sees that list as it is at delivery time.
     */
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

    /**
     * showProgress and dismissProgress are the only commands in this class tagged TAG_PROGRESS
     * rather than with their method name, and they share a strategy class from com.briletec.mvp.
     */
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
     * The String overload uses ShowError1Command. Both overloads carry the tag showError and run
     * once, so each is dropped after a view receives it.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(s)
        }

        viewCommands.afterApply(command)
    }

    /**
     * InitCommand keeps the models list, header and footer so that init can be replayed with the
     * same objects. Under AddToEndSingleStrategy a newer init replaces this one in the queue.
     */
    inner class InitCommand(val models: ArrayList<UserPermission>, val header: SubUserHeaderViewModel, val footer: SubUserFooterViewModel) : ViewCommand<SubUserView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.init(models, header, footer)
        }
    }

    inner class SendLocalBroadcastCommand(val intent: Intent) : ViewCommand<SubUserView>("sendLocalBroadcast", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.sendLocalBroadcast(intent)
        }
    }

    inner class ExitWithResultOkCommand : ViewCommand<SubUserView>("exitWithResultOk", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.exitWithResultOk()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<SubUserView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<SubUserView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<SubUserView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<SubUserView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.showAgreementsIsEmpty()
        }
    }

    inner class ShowProgressCommand(val arg0: ProgressMode) : ViewCommand<SubUserView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.showProgress(arg0)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SubUserView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) : ViewCommand<SubUserView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.showError(arg0)
        }
    }

    inner class ShowError1Command(val arg0: String?) : ViewCommand<SubUserView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SubUserView) {
            view.showError(arg0)
        }
    }
}
