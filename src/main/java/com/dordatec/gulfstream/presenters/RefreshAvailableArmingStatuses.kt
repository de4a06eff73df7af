/*
 * Updates available arming statuses on the first arming manager among current devices, awaiting
 * completion; nothing happens without one.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

suspend fun refreshAvailableArmingStatuses() {
    DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.updateAvailableArmingStatuses()?.join()
}
