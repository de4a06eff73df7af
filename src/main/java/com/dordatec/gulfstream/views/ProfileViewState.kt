/*
 * Records each presenter call on the profile view as a command object and forwards it to every
 * attached view. Each method builds its command and passes it to viewCommands.beforeApply, so the
 * command's strategy can update the stored queue. If no view is attached it stops there; otherwise
 * it calls every view and then runs afterApply. Commands left in the queue are replayed on views
 * that attach later, so each command's strategy decides what a newly attached screen receives.
 */
package com.dordatec.gulfstream.views

import android.net.Uri
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.ProfileViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements ProfileView itself, so a presenter calls it like a real view; every override below
 * uses the same before, forward and after steps.
 */
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun init(viewModel: ProfileViewModel) {
        val command = InitCommand(viewModel)
        // beforeApply runs ahead of the view check so the command is queued even with no screen
        // attached; AddToEndSingleStrategy first drops any queued InitCommand, so init(a) then
        // init(b) while detached leaves only init(b) to replay.
        viewCommands.beforeApply(command)
        // With no attached view the call ends here and afterApply is skipped, so the queued
        // command waits for the next view to attach.
        if (hasNotView()) return

        views.forEach {
            it.init(viewModel)
        }
        // For AddToEndSingleStrategy, afterApply leaves the command queued, so views that attach
        // later still get the latest view model.
        viewCommands.afterApply(command)
    }

    override fun initNewPhotoFromUri(uri: Uri) {
        val command = InitNewPhotoFromUriCommand(uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.initNewPhotoFromUri(uri)
        }
        viewCommands.afterApply(command)
    }

    override fun cropImage(imageUri: Uri) {
        val command = CropImageCommand(imageUri)
        // SkipStrategy stores nothing, so a crop requested while no view is attached is lost
        // rather than replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.cropImage(imageUri)
        }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        // OneExecutionStateStrategy queues the command now and removes it in afterApply, so it
        // reaches a view once: at once if one is attached, otherwise on the next attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.handleAgreementsAndCheckTerminates(agreements)
        }
        viewCommands.afterApply(command)
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showAgreementsIsEmpty()
        }
        viewCommands.afterApply(command)
    }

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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload takes a plain, possibly null message and has its own command class, so each
     * overload replays the right method.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command stores the call's arguments and repeats the call in apply; the constructor
     * takes a tag and the strategy class that manages the queue.
     */
    inner class InitCommand internal constructor(val viewModel: ProfileViewModel)
        : ViewCommand<ProfileView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.init(viewModel)
        }
    }

    /**
     * AddToEndSingleStrategy matches commands by class, so a new photo Uri replaces only an older
     * queued photo Uri, not the queued init.
     */
    inner class InitNewPhotoFromUriCommand internal constructor(val uri: Uri)
        : ViewCommand<ProfileView>("initNewPhotoFromUri", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.initNewPhotoFromUri(uri)
        }
    }

    inner class CropImageCommand internal constructor(val imageUri: Uri)
        : ViewCommand<ProfileView>("cropImage", SkipStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.cropImage(imageUri)
        }
    }

    inner class ShowConnectionErrorCommand internal constructor(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<ProfileView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand internal constructor()
        : ViewCommand<ProfileView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand internal constructor(val agreements: List<Agreement>)
        : ViewCommand<ProfileView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand internal constructor()
        : ViewCommand<ProfileView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand rather than using its method name;
     * its queueing is defined by AddToEndSingleByTagStateStrategy from com.briletec.mvp.
     */
    inner class ShowProgressCommand internal constructor(val mode: ProgressMode)
        : ViewCommand<ProfileView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand internal constructor()
        : ViewCommand<ProfileView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand internal constructor(val info: ResponseInfo<*>)
        : ViewCommand<ProfileView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showError(info)
        }
    }

    /**
     * Uses the same tag, showError, as ShowErrorCommand; OneExecutionStateStrategy still delivers
     * and removes each command on its own.
     */
    inner class ShowError1Command internal constructor(val message: String?)
        : ViewCommand<ProfileView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showError(message)
        }
    }
}
