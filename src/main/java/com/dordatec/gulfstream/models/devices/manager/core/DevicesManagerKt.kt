/*
 * Shortcuts into the current DevicesManager that find its first manager by Kotlin class or by
 * device type, or give null.
 */
@file:JvmName("DevicesManagerKt")

package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.devices.DeviceType

fun currentDevices() = DevicesManager.current()

inline fun <reified T : BaseDeviceManager<*>> devices() = currentDevices().devices.find { it is T } as? T?

fun devicesByType(type: DeviceType) = currentDevices().devices.find { it.deviceType == type }
