/*
 * Wraps a switch for a state-change screen, deriving its name, a busy flag, background colour and
 * error flag from the switch and two mutable fields.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.SwitchModel
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

data class ChangeUncertainSwitchStateViewModel(var switch: SwitchModel,
                                               var errorMsg: String? = null,
                                               var holdInProgress: Boolean = false) {

    val name get() = switch.name

    /**
     * Busy when holdInProgress is set or the switch's load state is IN_PROGRESS; either alone is
     * enough.
     */
    val inProgress get() = holdInProgress || switch.loadState == LoadState.IN_PROGRESS

    val backgroundColor get() = color(if (!inProgress) R.color.black_pearl else R.color.raven)

    /**
     * A null or empty errorMsg both count as no error.
     */
    val hasError get() = errorMsg?.isNotEmpty() ?: false
}
