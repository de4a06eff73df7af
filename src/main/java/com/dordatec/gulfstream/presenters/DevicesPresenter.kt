/*
 * Connects a DevicesView to the main device group from currentDevices(). On first attach it
 * observes the group's load state, device list and last error, and passes a progress flag, the
 * list and error messages to the view state. reloadData reloads the group and waits for every
 * returned job, then reloads permissions for the current agreement. Each error is cleared from
 * lastError once it is handled.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.TaskError
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.views.DevicesView
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import moxy.presenterScope

class DevicesPresenter : AppPresenter<DevicesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        currentDevices().mainGroup.state.observe(this) {
            // Progress shows only for IN_PROGRESS; every other state hides it.
            viewState.onProgressStateChanged(it == LoadState.IN_PROGRESS)
        }
        currentDevices().mainGroup.devices.observe(this) { viewState.onDevicesChanged(it) }
        currentDevices().mainGroup.lastError.observe(this) { onError(it) }
    }

    fun reloadData(): Job = presenterScope.launchHere {
        // joinAll waits for all reload jobs, so permissions reload only after the device reload
        // finishes.
        currentDevices().mainGroup.reload().joinAll()
        // load permissions
        ConfigManager2.reloadPermissions(currentAgreement().id)
    }

    // updates the empty message; the error itself is shown only for a busy server or when devices are already loaded
    private fun onError(response: TaskError?) {
        // Both early returns skip the reset below, so the error stays in lastError.
        if (attachedViews.isEmpty()) return
        if (response?.answer == null) return

        // Example: code 3104 puts the server's message in the empty text and shows server_is_busy;
        // any other code uses no_devices, and the message shows only if devices are loaded and the
        // message is not empty.
        viewState.updateEmptyMessage(
            if (response.answer.code == 3104) response.answer.msgNonNull
            else string(R.string.no_devices)
        )
        if (response.answer.code == 3104) viewState.showError(string(R.string.server_is_busy))
        else if (!currentDevices().mainGroup.devices.value.isNullOrEmpty() && response.answer.msgNonNull.isNotEmpty()) viewState.showError(
            response.answer.msgNonNull,
        )

        // The null this sets is skipped by the answer check above.
        currentDevices().mainGroup.lastError.value = null
    }
}
