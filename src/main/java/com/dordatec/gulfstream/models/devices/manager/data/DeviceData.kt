package com.dordatec.gulfstream.models.devices.manager.data

data class DeviceData(
    // the last time we got update from all serials of this type from the backend.
    var lastUpdateMillis: Long = -1,

    // last operation of each serial. this data get updated only when the backend tells us about the update.
    // this how we know what kind of operation ran on the backend.
    // keys - serials.
    // a serial can be TOTAL as well. than it means we have an operation on all types of those devices.
    var operations: OperationsStore = OperationsStore()
) {

    /**
     * operations that we enqueued but possibly they didn't actually reached the backend yet.
     * not saving to database.
     */
    @Transient // GSON as well
    var operationsInQueue: OperationsStore = OperationsStore()

    /**
     * Only operations confirmed by the backend count here. Entries still in operationsInQueue are
     * ignored.
     */
    val hasActiveOperation: Boolean
        get() = operations.isNotEmpty() && operations.any { (_, operationData) ->
            operationData.isActive
        }

    /**
     * Returns a safety Map to be used for iterating.
     */
    val operationsSafety: Map<String, OperationData>
        get() = operations.toMap()

    /**
     * Returns an enqueued/running operation of this device type.
     * Means, currently active operation of this device type [serial].
     */
    fun enqueuedOrRunningOperation(serial: String): OperationData? =
        operationsInQueue.getActiveOrNull("com.dordatec.gulfstream.models.devices.manager.data.TOTAL") ?:
        operations.getActiveOrNull("com.dordatec.gulfstream.models.devices.manager.data.TOTAL") ?:
        operationsInQueue.getActiveOrNull(serial) ?:
        operations.getActiveOrNull(serial)

    /**
     * This uses the same lookup order as enqueuedOrRunningOperation. A TOTAL entry wins over the
     * serial's own entry, and queued entries win over confirmed ones. Returns null when no entry
     * matches the predicate.
     */
    fun enqueuedOrRunningAnyOperation(serial: String, predicate: (OperationData) -> Boolean) =
        operationsInQueue.getOrNull("com.dordatec.gulfstream.models.devices.manager.data.TOTAL", predicate)
            ?: operations.getOrNull("com.dordatec.gulfstream.models.devices.manager.data.TOTAL", predicate)
            ?: operationsInQueue.getOrNull(serial, predicate)
            ?: operations.getOrNull(serial, predicate)

    /**
     * Both stores are cleaned because the lookups above read from both.
     */
    fun cleanup() {
        operations.cleanup()
        operationsInQueue.cleanup()
    }
}
