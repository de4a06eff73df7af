/*
 * Records IpCameraModelSelectionView calls as Moxy commands and forwards each one to every
 * attached view. A call builds its command and queues it by strategy in beforeApply. It returns
 * early if no view is attached, and otherwise calls each view before afterApply. init is kept as
 * the single latest command, the progress calls share a tag, and both error overloads are
 * one-shot.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraModelSelectionView$$State` : MvpViewState<IpCameraModelSelectionView>(),
    IpCameraModelSelectionView {

    /**
     * Under AddToEndSingleStrategy, calling init(a) and then init(b) while detached leaves only
     * InitCommand(b) queued, so a view that attaches gets model b alone.
     */
    override fun init(model: IpCameraModelSelectionViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        // Leaving before afterApply keeps the command queued for a later view.
        if (hasNotView()) return
        for (v in views) {
            v.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Builds a command with the same TAG_PROGRESS tag and strategy that showProgress uses.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is passed to the views and stored unchanged.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) {
            v.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val arg0: String?) :
        ViewCommand<IpCameraModelSelectionView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraModelSelectionView) {
            v.showError(arg0)
        }
    }

    inner class ShowErrorCommand(val arg0: ResponseInfo<*>) :
        ViewCommand<IpCameraModelSelectionView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraModelSelectionView) {
            v.showError(arg0)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraModelSelectionView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(v: IpCameraModelSelectionView) {
            v.dismissProgress()
        }
    }

    /**
     * The mode is held in a field set in init and read by apply whenever the command is replayed.
     */
    inner class ShowProgressCommand(arg0: ProgressMode) :
        ViewCommand<IpCameraModelSelectionView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        val arg0: ProgressMode
        override fun apply(v: IpCameraModelSelectionView) {
            v.showProgress(arg0)
        }

        init {
            this.arg0 = arg0
        }
    }

    /**
     * On apply this re-runs init with the stored model whenever the queue is replayed to a newly
     * attached view.
     */
    inner class InitCommand(val model: IpCameraModelSelectionViewModel) :
        ViewCommand<IpCameraModelSelectionView>(
            "init",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(v: IpCameraModelSelectionView) {
            v.init(model)
        }
    }
}
