/*
 * Wraps any Identifiable device with progress and checked flags for one list item.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

data class CameraViewModel(
    val device: Identifiable,
    var inProgress: Boolean = false,
    var itemChecked: Boolean = false
) : Identifiable {
    /**
     * The class-name prefix keeps equal serials from different device types apart, so serial 7 on
     * class X gives X_7, and a null serial gives X_null.
     */
    override val serial: String
        get() = device::class.simpleName + "_" + device.serial

    fun isInProgress() = inProgress

    fun isItemChecked() = itemChecked
}
