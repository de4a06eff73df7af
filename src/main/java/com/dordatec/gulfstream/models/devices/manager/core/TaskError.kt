package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * Represents any error that occurred during processing an operation.
 */
data class TaskError(
    val operation: OperationType,
    val serial: String?,
    val answer: ApiResult<*>?
)
