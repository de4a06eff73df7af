/*
 * Contract for scheduling a suspending block for a device type and operation, optionally tied to a
 * serial and run silently, returning its Job.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.panel.OperationType
import kotlinx.coroutines.Job

interface QueueProvider {
    fun enqueue(
        deviceType: DeviceType,
        opType: OperationType,
        serial: String?,
        isSilent: Boolean,
        block: suspend () -> Unit
    ): Job
}
