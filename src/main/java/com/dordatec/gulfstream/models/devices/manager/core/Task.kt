/*
 * Pairs a coroutine Job with the device type, operation, optional serial and silent flag it runs
 * for, and forwards status, cancel and join to that Job.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.panel.OperationType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

data class Task(val job: Job, val deviceType: DeviceType, val operation: OperationType, val serial: String?, val isSilent: Boolean) {
    /**
     * Read live from the Job on every access rather than stored.
     */
    val isActive: Boolean
        get() = job.isActive

    fun cancel(cause: CancellationException? = null) {
        job.cancel(cause)
    }

    suspend fun join() = job.join()
}
