package com.dordatec.gulfstream.models.suspensions

import java.io.Serializable

data class ContractStatus(
    var status: Int? = null,
    var suspension: SuspenseContract? = null
) : Serializable {

    // Only planned or running suspensions whose end time is still ahead can be cancelled
    val suspendIsCancelable: Boolean
        get() = ((suspension?.state?.isPlanned ?: false) or
                (suspension?.state?.isSuspended ?: false)) &&
                suspensionEndTimeIsActive ?: false

    /**
     * Gets null when suspension or period is missing; suspendIsCancelable then treats it as false.
     */
    private val suspensionEndTimeIsActive: Boolean?
        get() {
            return SuspenseContract.endTimeIsMoreEndTodayTime(suspension?.period?.toMillis)
        }

}
