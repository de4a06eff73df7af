/*
 * Maps device types to their data, and get never returns null because a missing type gets a fresh
 * empty entry stored and returned.
 */
package com.dordatec.gulfstream.models.devices.manager.data

import com.dordatec.gulfstream.models.devices.DeviceType

class DeviceStore : HashMap<DeviceType, DeviceData>() {
    override fun get(key: DeviceType): DeviceData {
        return super.get(key) ?: DeviceData().also {
            put(key, it)
        }
    }
}
