/*
 * Mirrors every WifiPassView call into a Moxy command queue, so views that attach later still
 * receive what the presenter sent. Each override builds a command, gives it to
 * viewCommands.beforeApply so its strategy can place it in the queue, and calls the method on
 * every attached view. It then calls afterApply so the strategy can drop or keep the command. The
 * inner command classes hold the call's arguments and a tag, and apply makes the same call again
 * when Moxy restores a view.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records view commands and replays them to every attached view.
public open class `WifiPassView$$State` : MvpViewState<WifiPassView>(), WifiPassView {

    /**
     * If init is called twice before any view attaches, only the second InitCommand stays queued,
     * because AddToEndSingleStrategy removes an earlier command of the same class before
     * appending. The attaching view then sees only the newer model.
     */
    override fun init(model: WifiPassModel) {
        val command = this.InitCommand(model)
        // beforeApply runs before the view check so the command is recorded even when no view is
        // present. Without it, a call made while detached would be lost.
        this.viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-shot command stays queued and is delivered
        // when a view attaches.
        if (this.hasNotView()) {
            return
        } else {
            // The live call goes straight to each attached view. The command object only serves
            // the queue.
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.init(model)
            }

            // For OneExecutionStateStrategy commands this removes the entry just delivered, so a
            // view that attaches later does not get it again.
            this.viewCommands.afterApply(command)
        }
    }

    /**
     * For example, if nextStep fires while no view is attached, its NextStepCommand waits in the
     * queue. It is applied once when a view attaches and then removed.
     */
    override fun nextStep(wifi: WifiModel) {
        val command = this.NextStepCommand(wifi)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.nextStep(wifi)
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = this.ShowConnectionErrorCommand(mode)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.showConnectionError(mode)
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun logout() {
        val command = this.LogoutCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.logout()
            }

            this.viewCommands.afterApply(command)
        }
    }

    /**
     * The command keeps a reference to the presenter's list, so a replayed call hands the view
     * that same list object.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = this.HandleAgreementsAndCheckTerminatesCommand(agreements)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.handleAgreementsAndCheckTerminates(agreements)
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun showAgreementsIsEmpty() {
        val command = this.ShowAgreementsIsEmptyCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.showAgreementsIsEmpty()
            }

            this.viewCommands.afterApply(command)
        }
    }

    /**
     * showProgress and dismissProgress both build commands tagged TAG_PROGRESS under
     * AddToEndSingleByTagStateStrategy, so that strategy sees them under one shared tag rather
     * than by method name.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = this.ShowProgressCommand(mode)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.showProgress(mode)
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun dismissProgress() {
        val command = this.DismissProgressCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.dismissProgress()
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = this.ShowErrorCommand(info)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.showError(info)
            }

            this.viewCommands.afterApply(command)
        }
    }

    /**
     * This nullable-message overload is recorded as ShowError1Command. That class is separate from
     * the ResponseInfo overload's command, though both carry the tag "showError".
     */
    override fun showError(s: String?) {
        val command = this.ShowError1Command(s)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        } else {
            val iterator = this.views.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next()
                view.showError(s)
            }

            this.viewCommands.afterApply(command)
        }
    }

    public inner class ShowError1Command internal constructor(@JvmField public final val arg0: String?) : ViewCommand<WifiPassView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.showError(this.arg0)
        }
    }

    public inner class ShowErrorCommand internal constructor(@JvmField public final val arg0: ResponseInfo<*>) : ViewCommand<WifiPassView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.showError(this.arg0)
        }
    }

    /**
     * It stores no arguments, so applying it only repeats the dismiss call. Its tag matches
     * ShowProgressCommand's.
     */
    public inner class DismissProgressCommand internal constructor() : ViewCommand<WifiPassView>("TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.dismissProgress()
        }
    }

    /**
     * The ProgressMode is kept in arg0, so a replay passes the same mode.
     */
    public inner class ShowProgressCommand internal constructor(@JvmField public final val arg0: ProgressMode) : ViewCommand<WifiPassView>("TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.showProgress(this.arg0)
        }
    }

    public inner class ShowAgreementsIsEmptyCommand internal constructor() : ViewCommand<WifiPassView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * apply forwards the stored list unchanged, and an empty list passes through because nothing
     * here checks it.
     */
    public inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(@JvmField public final val agreements: List<Agreement>) : ViewCommand<WifiPassView>("handleAgreementsAndCheckTerminates",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.handleAgreementsAndCheckTerminates(this.agreements)
        }
    }

    /**
     * It carries no data. It is delivered to each attached view, or, if none is attached, once to
     * the next view that attaches.
     */
    public inner class LogoutCommand internal constructor() : ViewCommand<WifiPassView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.logout()
        }
    }

    /**
     * Keeps the Mode, so a queued error is shown with the same mode when it is replayed.
     */
    public inner class ShowConnectionErrorCommand internal constructor(@JvmField public final val mode: ConnectionErrorActivity.Mode) : ViewCommand<WifiPassView>("showConnectionError",
            OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.showConnectionError(this.mode)
        }
    }

    public inner class NextStepCommand internal constructor(@JvmField public final val wifi: WifiModel) : ViewCommand<WifiPassView>("nextStep", OneExecutionStateStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.nextStep(this.wifi)
        }
    }

    /**
     * This is the only command using AddToEndSingleStrategy, matching the annotation on init. It
     * stays queued after delivery, so every later view attaches with the latest model.
     */
    public inner class InitCommand internal constructor(@JvmField public final val model: WifiPassModel) : ViewCommand<WifiPassView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: WifiPassView) {
            view.init(this.model)
        }
    }
}
