/*
 * Wraps a SmartLock and derives icon, state text and state color on each read. A pending lock
 * change, read from the current device manager and the current panel, takes precedence over the
 * reported lock state.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tintId
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Identifiable

data class LockViewModel(
        var data: SmartLock
) : Identifiable {
    override val serial: String
        get() = data.serial

    /**
     * True only while the lock is loading and a door-lock change operation is running or enqueued;
     * loading alone is not enough.
     */
    val changeInProgress: Boolean
        get() = data.loadState == LoadState.IN_PROGRESS &&
                currentDevices().runOrEnqueued(OperationType.CHANGE_DOOR_LOCK_STATE)

    val icon: Drawable
        get() =
            when {
                // During a change, the icon shows the requested target state in raven; with no
                // request recorded for this serial it falls through to the checks below.
                changeInProgress && currentPanel().requestedLockStates[data.serial] == true -> drawable(R.drawable.ic_dev_lock).tintId(R.color.raven)
                changeInProgress && currentPanel().requestedLockStates[data.serial] == false -> drawable(R.drawable.ic_dev_unlock).tintId(R.color.raven)
                !data.isDetected -> drawable(R.drawable.ic_dev_lock_undetected)
                data.isLock -> drawable(R.drawable.ic_dev_lock)
                else -> drawable(R.drawable.ic_dev_unlock)
            }

    val name: String
        get() = data.name ?: ""

    val state: String
        get() =
            when {
                changeInProgress -> string(R.string.waiting)
                !data.isDetected -> string(R.string.not_defined)
                data.isLock -> string(R.string.state_lock)
                else -> string(R.string.state_unlock)
            }

    val stateColor: Int
        get() {
            // Only a settled, detected, unlocked lock shows crimson; waiting or undetected locks
            // stay raven.
            val alerting = !changeInProgress && data.isDetected && !data.isLock
            return if (alerting) color(R.color.alizarin_crimson) else color(R.color.raven)
        }
}
