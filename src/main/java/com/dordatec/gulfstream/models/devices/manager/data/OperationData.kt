package com.dordatec.gulfstream.models.devices.manager.data

import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Status

data class OperationData(
    var serial: String? = null, // represent devices.
    var requestedStatus: ArmStatus? = null,
    // The status of the current operationId
    var opStatus: Status = Status.UNKNOWN,
    // used to monitor the current operation for timeout errors
    var statusStartTime: Long = -1L,
    // operation type - relevant only to non-arm devices obviously
    var operationType: OperationType = OperationType.UNKNOWN,
    // the operation id processed by the backend
    var operationId: Int = OPERATION_NONE
) {
    companion object {
        /**
         * Indicates that the operation is enqueued.
         */
        internal const val OPERATION_ENQUEUED = -2

        /**
         * Indicates that the current device type does not have an operation.
         */
        internal const val OPERATION_NONE = -1
    }

    val isActive: Boolean
        get() {
            // OPERATION_ENQUEUED (-2) counts as active. So does any other id whose status is not
            // SUCCESS or ERROR.
            return operationId != OPERATION_NONE && opStatus != Status.SUCCESS && opStatus != Status.ERROR
        }

    /**
     * True if this operation is timeout, false otherwise.
     */
    fun checkTimeout(totalTime: Int) =
        ((System.currentTimeMillis() - statusStartTime) / 1000 > totalTime).also {
            // Elapsed time is measured in whole seconds. For example, 91s elapsed with totalTime
            // 90 gives 91 > 90, which is a timeout. A timed-out operation becomes inactive, and
            // the change is saved.
            if (it) {
                operationId = OPERATION_NONE
                opStatus = Status.ERROR
                currentAgreement().save()
            }
        }
}
