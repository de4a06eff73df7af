/*
 * Keeps operation data per serial in a map whose indexed lookup creates and stores a placeholder
 * with operation id -2 when the serial is absent. getOrNull checks keys first, so it never adds
 * entries, and cleanup drops inactive ones.
 */
package com.dordatec.gulfstream.models.devices.manager.data

import com.dordatec.gulfstream.utils.removeAll

class OperationsStore : HashMap<String, OperationData>() {

    companion object {
        const val TOTAL = "com.dordatec.gulfstream.models.devices.manager.data.TOTAL"
    }

    fun cleanup() {
        removeAll { !it.value.isActive }
    }

    fun getActiveOrNull(serial: String) = getOrNull(serial = serial) { it.isActive }

    fun getOrNull(serial: String, predicate: (OperationData) -> Boolean): OperationData? =
            if (keys.contains(serial)) this[serial].let {
                if (predicate(it)) it else null
            } else null

    // Missing entries are created on first access and kept in the store
    override fun get(key: String): OperationData =
            super.get(key) ?: OperationData(key, operationId = -2).also {
                put(key, it)
            }
}
