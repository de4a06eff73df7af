/*
 * Derives switch display values for a SmartPlug: the shown checked state, the two icons, a
 * progress flag, an error flag and a status label. While the plug's loadState is IN_PROGRESS, a
 * non-null requestedState overrides the plug's own isPower value.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

data class ChangePlugStateViewModel(
    var plug: SmartPlug,
    var requestedState: Boolean? = null,
    var errorMsg: String? = null
) {

    val name: String
        get() = plug.label

    val checked: Boolean
        get() = if (inProgress && requestedState != null) requestedState!! else plug.isPower

    val checkedIconId: Int
        get() = R.drawable.ic_socket_switch_on_with_offset

    val notCheckedIconId: Int
        get() = R.drawable.ic_socket_switch_off

    val inProgress: Boolean
        get() = plug.loadState == LoadState.IN_PROGRESS

    val hasError: Boolean
        get() = errorMsg?.isNotEmpty() ?: false

    val state: String
        get() = string(
            when {
                // Order matters: the directional labels win while loading, and the plain loading
                // label appears only when no state was requested.
                plug.loadState == LoadState.IN_PROGRESS && requestedState == true -> R.string.plug_turns_on
                plug.loadState == LoadState.IN_PROGRESS && requestedState == false -> R.string.plug_turns_off
                plug.loadState == LoadState.IN_PROGRESS -> R.string.loading
                plug.isPower -> R.string.power_on
                else -> R.string.power_off
            }
        )
}
