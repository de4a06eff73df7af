/*
 * Presents a smart plug as a list item. It combines the plug's load state, the device manager's
 * operation queue and the current panel's requested plug states, so that a switch still pending
 * shows before the plug confirms it.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tintId
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Identifiable

data class PlugViewModel(var data: SmartPlug) : Identifiable {

    override val serial
        get() = data.serial

    /**
     * True only while the load state is IN_PROGRESS and at least one activate or deactivate smart
     * plug operation is running or enqueued.
     */
    val changeInProgress
        get() = data.loadState == LoadState.IN_PROGRESS && currentDevices().runOrEnqueuedAtLeastOne(
            OperationType.ACTIVATE_SMART_PLUG,
            OperationType.DEACTIVATE_SMART_PLUG
        )

    /**
     * While a change is pending, the requested state for this serial picks an on or off icon
     * tinted raven. With no requested entry, the choice falls through to the undetected and power
     * checks.
     */
    val icon: Drawable
        get() = if (changeInProgress && currentPanel().requestedPlugStates.get(data.serial) == true)
            drawable(R.drawable.ic_socket_switch_on_with_offset).tintId(R.color.raven)
        else if (changeInProgress && currentPanel().requestedPlugStates.get(data.serial) == false)
            drawable(R.drawable.ic_socket_switch_off_with_offset).tintId(R.color.raven)
        else if (!data.isDetected)
            drawable(R.drawable.ic_dev_socket_undetected_with_offset)
        else if (data.isPower)
            drawable(R.drawable.ic_socket_switch_on_with_offset).tintId(R.color.black_pearl)
        else
            drawable(R.drawable.ic_socket_switch_off_with_offset).tintId(R.color.black_pearl)

    val name
        get() = data.name

    /**
     * A pending change shows the waiting text ahead of the undetected or power state.
     */
    val state
        get() = string(
            if (changeInProgress) {
                R.string.waiting
            } else {
                if (!data.isDetected) {
                    R.string.undetected
                } else {
                    if (data.isPower) {
                        R.string.power_on
                    } else {
                        R.string.power_off
                    }
                }
            }
        )
}
