/*
 * Wraps a BundleCameraLock, using its serial as this item's identity and its label as the name.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.utils.Identifiable

data class BundleViewModel(var data: BundleCameraLock) : Identifiable {
    override val serial: String?
        get() = data.serial

    fun getName() = data.label
}
