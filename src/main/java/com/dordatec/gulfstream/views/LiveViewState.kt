/*
 * Sits between a presenter and the live-screen views. Each LiveView call, including those
 * inherited from AppView, is wrapped in a command, recorded in viewCommands, forwarded to every
 * attached view, then passed to afterApply so its strategy can settle it. Recording happens before
 * the attached-view check, so calls made while no view is attached are kept, and MvpViewState
 * replays them through each command's apply when a view attaches. OneExecution commands leave the
 * queue after delivery, while AddToEndSingle commands stay queued as the latest value of their
 * slot.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements LiveView so the presenter can call it as if it were a view; views is the set of
 * attached LiveView instances that MvpViewState keeps.
 */
class `LiveView$$State` : MvpViewState<LiveView>(), LiveView {

    override fun startStream(session: LiveSession) {
        val  startStreamCommand = StartStreamCommand(session)
        // beforeApply lets the OneExecution strategy append this command to the pending queue.
        viewCommands.beforeApply(startStreamCommand)

        // With no view attached the method returns before afterApply, so the command stays queued
        // and MvpViewState hands it to the next view that attaches.
        if (hasNotView())
            return

        // Each attached view gets the call; with two views attached, both start the same session.
        for (view in views)
            view.startStream(session)

        // For a OneExecution command this takes it off the queue, so a view that attaches later
        // does not start the stream a second time.
        viewCommands.afterApply(startStreamCommand)
    }

    override fun stopStream() {
        val  stopStreamCommand = StopStreamCommand()
        viewCommands.beforeApply(stopStreamCommand)

        if (hasNotView())
            return

        for (view in views)
            view.stopStream()

        viewCommands.afterApply(stopStreamCommand)
    }

    override fun updateAddress(address: String) {
        // AddToEndSingleStrategy drops any earlier UpdateAddressCommand before adding this one, so
        // updateAddress("A") then updateAddress("B") with no view leaves only "B" to replay.
        val  updateAddressCommand = UpdateAddressCommand(address)
        viewCommands.beforeApply(updateAddressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateAddress(address)

        // Under AddToEndSingle the command is not removed here, so the address stays queued and is
        // sent again to each view that attaches later.
        viewCommands.afterApply(updateAddressCommand)
    }

    override fun sosToAwaitState() {
        val  sosToAwaitStateCommand = SosToAwaitStateCommand()
        viewCommands.beforeApply(sosToAwaitStateCommand)

        if (hasNotView())
            return

        for (view in views)
            view.sosToAwaitState()

        viewCommands.afterApply(sosToAwaitStateCommand)
    }

    override fun sosToDoneState() {
        val  sosToDoneStateCommand = SosToDoneStateCommand()
        viewCommands.beforeApply(sosToDoneStateCommand)

        if (hasNotView())
            return

        for (view in views)
            view.sosToDoneState()

        viewCommands.afterApply(sosToDoneStateCommand)
    }

    override fun updateLeftLock(model: SmartLock?) {
        // A null model is stored and replayed like any other value: after updateLeftLock(lock)
        // then updateLeftLock(null), a newly attached view sees only null.
        val  updateLeftLockCommand = UpdateLeftLockCommand(model)
        viewCommands.beforeApply(updateLeftLockCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateLeftLock(model)

        viewCommands.afterApply(updateLeftLockCommand)
    }

    override fun updateRightLock(model: SmartLock?) {
        // This command class differs from the left one, so the left and right lock states are kept
        // side by side and never replace each other.
        val  updateRightLockCommand = UpdateRightLockCommand(model)
        viewCommands.beforeApply(updateRightLockCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateRightLock(model)

        viewCommands.afterApply(updateRightLockCommand)
    }

    override fun updateLeftLockProgress(isInProgress: Boolean) {
        // Each new call moves its command to the end of the queue, so on replay this flag is
        // applied after any lock model that was queued earlier.
        val  updateLeftLockProgressCommand = UpdateLeftLockProgressCommand(isInProgress)
        viewCommands.beforeApply(updateLeftLockProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateLeftLockProgress(isInProgress)

        viewCommands.afterApply(updateLeftLockProgressCommand)
    }

    override fun updateRightLockProgress(isInProgress: Boolean) {
        val  updateRightLockProgressCommand = UpdateRightLockProgressCommand(isInProgress)
        viewCommands.beforeApply(updateRightLockProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateRightLockProgress(isInProgress)

        viewCommands.afterApply(updateRightLockProgressCommand)
    }

    override fun updateSpotlight(isOn: Boolean?) {
        // The Boolean? keeps three states; null is queued and replayed just like true or false.
        val  updateSpotlightCommand = UpdateSpotlightCommand(isOn)
        viewCommands.beforeApply(updateSpotlightCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateSpotlight(isOn)

        viewCommands.afterApply(updateSpotlightCommand)
    }

    override fun showSosProgress() {
        // Show and dismiss of the SOS progress are both one-shot, so neither lasts as state once
        // delivered; if both are queued while detached, the next view gets show and then dismiss,
        // in that order.
        val  showSosProgressCommand = ShowSosProgressCommand()
        viewCommands.beforeApply(showSosProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showSosProgress()

        viewCommands.afterApply(showSosProgressCommand)
    }

    override fun dismissSosProgress() {
        val  dismissSosProgressCommand = DismissSosProgressCommand()
        viewCommands.beforeApply(dismissSosProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.dismissSosProgress()

        viewCommands.afterApply(dismissSosProgressCommand)
    }

    override fun exit() {
        // An exit requested while no view is attached is still queued and runs once when a view
        // attaches.
        val  exitCommand = ExitCommand()
        viewCommands.beforeApply(exitCommand)

        if (hasNotView())
            return

        for (view in views)
            view.exit()

        viewCommands.afterApply(exitCommand)
    }

    override fun updateEventState() {
        // Commands without arguments are still new instances on each call, so three calls while
        // detached are replayed three times.
        val  updateEventStateCommand = UpdateEventStateCommand()
        viewCommands.beforeApply(updateEventStateCommand)

        if (hasNotView())
            return

        for (view in views)
            view.updateEventState()

        viewCommands.afterApply(updateEventStateCommand)
    }

    override fun showDanalockLogin(panelId: Int) {
        // The panelId is held in the command so a replayed call gets the value from the moment of
        // the request.
        val  showDanalockLoginCommand = ShowDanalockLoginCommand(panelId)
        viewCommands.beforeApply(showDanalockLoginCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showDanalockLogin(panelId)

        viewCommands.afterApply(showDanalockLoginCommand)
    }

    override fun showLocksProgress(count: Int) {
        // Unlike most commands here, this one and DismissLocksProgressCommand use a shared tag
        // with the tag-keyed strategy from com.briletec.mvp, not their own method names.
        val  showLocksProgressCommand = ShowLocksProgressCommand(count)
        viewCommands.beforeApply(showLocksProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showLocksProgress(count)

        viewCommands.afterApply(showLocksProgressCommand)
    }

    override fun dismissLocksProgress() {
        val  dismissLocksProgressCommand = DismissLocksProgressCommand()
        viewCommands.beforeApply(dismissLocksProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.dismissLocksProgress()

        viewCommands.afterApply(dismissLocksProgressCommand)
    }

    override fun invalidateOptionMenu() {
        val  invalidateOptionMenuCommand = InvalidateOptionMenuCommand()
        viewCommands.beforeApply(invalidateOptionMenuCommand)

        if (hasNotView())
            return

        for (view in views)
            view.invalidateOptionMenu()

        viewCommands.afterApply(invalidateOptionMenuCommand)
    }

    /**
     * This method and the overrides after it are inherited from AppView but follow the same steps:
     * record, check for views, forward, settle.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val  showConnectionErrorCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(showConnectionErrorCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showConnectionError(mode)

        viewCommands.afterApply(showConnectionErrorCommand)
    }

    override fun logout() {
        val  logoutCommand = LogoutCommand()
        viewCommands.beforeApply(logoutCommand)

        if (hasNotView())
            return

        for (view in views)
            view.logout()

        viewCommands.afterApply(logoutCommand)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        // The command holds the list reference, not a copy, so changes made to that list before a
        // detached view attaches show up in the replay.
        val  handleAgreementsAndCheckTerminatesCommand = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(handleAgreementsAndCheckTerminatesCommand)

        if (hasNotView())
            return

        for (view in views)
            view.handleAgreementsAndCheckTerminates(agreements)

        viewCommands.afterApply(handleAgreementsAndCheckTerminatesCommand)
    }

    override fun showAgreementsIsEmpty() {
        val  showAgreementsIsEmptyCommand = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(showAgreementsIsEmptyCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showAgreementsIsEmpty()

        viewCommands.afterApply(showAgreementsIsEmptyCommand)
    }

    override fun showProgress(mode: ProgressMode) {
        val  showProgressCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(showProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showProgress(mode)

        viewCommands.afterApply(showProgressCommand)
    }

    override fun dismissProgress() {
        val  dismissProgressCommand = DismissProgressCommand()
        viewCommands.beforeApply(dismissProgressCommand)

        if (hasNotView())
            return

        for (view in views)
            view.dismissProgress()

        viewCommands.afterApply(dismissProgressCommand)
    }

    override fun showError(info: ResponseInfo<*>) {
        val  showErrorCommand = ShowErrorCommand(info)
        viewCommands.beforeApply(showErrorCommand)

        if (hasNotView())
            return

        for (view in views)
            view.showError(info)

        viewCommands.afterApply(showErrorCommand)
    }

    override fun showError(message: String?) {
        // The String? overload has its own command class, ShowError1Command, so replay calls the
        // matching overload.
        val  showError1Command = ShowError1Command(message)
        viewCommands.beforeApply(showError1Command)

        if (hasNotView())
            return

        for (view in views)
            view.showError(message)

        viewCommands.afterApply(showError1Command)
    }

    /**
     * Each command keeps the arguments of its call and repeats that call in apply; the first
     * constructor argument is the tag and the second the strategy class that decides its life in
     * the queue.
     */
    inner class StartStreamCommand(val session: LiveSession) : ViewCommand<LiveView>("startStream", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.startStream(session)
        }
    }

    inner class StopStreamCommand : ViewCommand<LiveView>("stopStream", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.stopStream()
        }
    }

    /**
     * AddToEndSingleStrategy matches earlier commands by class, which gives each such method a
     * single slot whatever its arguments.
     */
    inner class UpdateAddressCommand(val address: String) : ViewCommand<LiveView>("updateAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateAddress(address)
        }
    }

    inner class SosToAwaitStateCommand : ViewCommand<LiveView>("sosToAwaitState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.sosToAwaitState()
        }
    }

    inner class SosToDoneStateCommand : ViewCommand<LiveView>("sosToDoneState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.sosToDoneState()
        }
    }

    inner class UpdateLeftLockCommand(val model: SmartLock?) : ViewCommand<LiveView>("updateLeftLock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateLeftLock(model)
        }
    }

    inner class UpdateRightLockCommand(val model: SmartLock?) : ViewCommand<LiveView>("updateRightLock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateRightLock(model)
        }
    }

    inner class UpdateLeftLockProgressCommand(val isInProgress: Boolean) : ViewCommand<LiveView>("updateLeftLockProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateLeftLockProgress(isInProgress)
        }
    }

    inner class UpdateRightLockProgressCommand(val isInProgress: Boolean) : ViewCommand<LiveView>("updateRightLockProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateRightLockProgress(isInProgress)
        }
    }

    inner class UpdateSpotlightCommand(val isOn: Boolean?) : ViewCommand<LiveView>("updateSpotlight", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateSpotlight(isOn)
        }
    }

    inner class ShowSosProgressCommand : ViewCommand<LiveView>("showSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showSosProgress()
        }
    }

    inner class DismissSosProgressCommand : ViewCommand<LiveView>("dismissSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.dismissSosProgress()
        }
    }

    inner class ExitCommand : ViewCommand<LiveView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.exit()
        }
    }

    inner class UpdateEventStateCommand : ViewCommand<LiveView>("updateEventState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateEventState()
        }
    }

    inner class ShowDanalockLoginCommand(val panelId: Int) : ViewCommand<LiveView>("showDanalockLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showDanalockLogin(panelId)
        }
    }

    /**
     * This tag literal must equal LiveView's LOCKS_PROGRESS_TAG and DismissLocksProgressCommand's
     * tag; if one is renamed without the others, show and dismiss no longer share a slot.
     */
    inner class ShowLocksProgressCommand(val count: Int) : ViewCommand<LiveView>("LOCKS_PROGRESS_TAG", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showLocksProgress(count)
        }
    }

    inner class DismissLocksProgressCommand : ViewCommand<LiveView>("LOCKS_PROGRESS_TAG", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.dismissLocksProgress()
        }
    }

    inner class InvalidateOptionMenuCommand : ViewCommand<LiveView>("invalidateOptionMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.invalidateOptionMenu()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<LiveView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<LiveView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.logout()
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<LiveView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<LiveView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showAgreementsIsEmpty()
        }
    }

    /**
     * Show and dismiss both use the TAG_PROGRESS tag, and the strategy works by tag rather than by
     * class, so two different classes can share one slot.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<LiveView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<LiveView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.dismissProgress()
        }
    }

    /**
     * Both showError commands carry the tag "showError", which does not merge them: OneExecution
     * removes only the exact command it delivered.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<LiveView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showError(info)
        }
    }

    /**
     * Holds the nullable message so the String? overload is the one called on replay.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<LiveView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showError(message)
        }
    }
}
