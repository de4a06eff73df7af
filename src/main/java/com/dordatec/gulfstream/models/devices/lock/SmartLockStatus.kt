/*
 * Holds a lock id and its locked flag, with -1 meaning no id.
 */
package com.dordatec.gulfstream.models.devices.lock

data class SmartLockStatus(
    var id: Int = -1,
    var isLock: Boolean = false
)
