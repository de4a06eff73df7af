/*
 * Motion detection settings for an IP camera, plus a live check for a bundled lock.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

data class IpCameraMotionViewModel(
    var hasDetection: Boolean = false,
    var sensitivityMotionLevel: String? = ""
) {

    /**
     * Recomputed on each read: true only when the first BundleIpLockManager among the current
     * devices has non-empty data.
     */
    val hasBundle: Boolean
        get() {
            val manager = DevicesManager.current().devices.firstOrNull { it is BundleIpLockManager } as? BundleIpLockManager
            return manager?.data?.value?.isNotEmpty() == true
        }
}
