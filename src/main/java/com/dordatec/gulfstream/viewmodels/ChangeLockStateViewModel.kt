/*
 * Derives switch display values for a SmartLock: the shown checked state, the two icons, a
 * progress flag, an error flag and a status label. While the lock's loadState is IN_PROGRESS, a
 * non-null requestedState overrides the lock's own isLock value.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

data class ChangeLockStateViewModel(
    var lock: SmartLock,
    var requestedState: Boolean? = null,
    var errorMsg: String? = null
) {

    val name: String
        get() = lock.name.orEmpty()

    val checked: Boolean
        get() = if (inProgress && requestedState != null) requestedState!! else lock.isLock

    val checkedIconId: Int
        get() = R.drawable.ic_lock_switch

    val notCheckedIconId: Int
        get() = R.drawable.ic_dev_unlock

    val inProgress: Boolean
        get() = lock.loadState == LoadState.IN_PROGRESS

    val hasError: Boolean
        get() = errorMsg?.isNotEmpty() ?: false

    val state: String
        get() = string(
            when {
                // Order matters: the two directional loading labels are tried first, so the plain
                // loading label shows only when requestedState is null.
                lock.loadState == LoadState.IN_PROGRESS && requestedState == true -> R.string.lock_turns_on
                lock.loadState == LoadState.IN_PROGRESS && requestedState == false -> R.string.lock_turns_off
                lock.loadState == LoadState.IN_PROGRESS -> R.string.loading
                lock.isLock -> R.string.state_lock
                else -> R.string.lock_state_unlock
            }
        )
}
