/*
 * Pairs an event group id with a peripheral type id and resolves the latter to a DeviceType.
 */
package com.dordatec.gulfstream.models.notifications

import com.dordatec.gulfstream.models.devices.DeviceType

data class NotifDeviceStruct(
    val eventGroupId: Int = 0,
    val peripheralTypeId: Int = 0
) {

    /**
     * The scan runs on each read, and an id matching no orderId yields OTHER.
     */
    val peripheralType: DeviceType
        get() {
            for (type in DeviceType.values()) {
                if (type.orderId == peripheralTypeId) {
                    return type
                }
            }
            return DeviceType.OTHER
        }
}
