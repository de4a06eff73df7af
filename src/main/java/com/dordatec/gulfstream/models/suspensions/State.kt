/*
 * Wraps a suspension state id and tests it against SuspensionState ids, sorting it as planned,
 * suspended or done.
 */
package com.dordatec.gulfstream.models.suspensions

import java.io.Serializable

data class State(
    var id: Int = 0,
    var name: String? = null
) : Serializable {

    val isPlanned: Boolean
        get() = id == SuspensionState.PLANNED.id

    /**
     * Either of two SuspensionState ids counts as suspended, and ContractStatus relies on this to
     * decide cancelability.
     */
    val isSuspended: Boolean
        get() = id == SuspensionState.SUSPENSION_INIT.id || id == SuspensionState.SUSPENSION.id

    val isDone: Boolean
        get() = id == SuspensionState.RESUME_INIT.id || id == SuspensionState.RESUME.id

}
