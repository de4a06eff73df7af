/*
 * Wraps a camera type with a selection flag.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.ipcameras.IpCameraType

data class IpCameraModelViewModel(
    val type: IpCameraType,
    var selected: Boolean = false
) {

    /**
     * E.g. name Dome and model X1 give "Dome (X1)"; an empty model leaves "Dome " with a trailing
     * space.
     */
    fun getNameFormatted() = buildString {
        append(type.nameText)
        append(' ')

        if (type.model.isNotEmpty()) {
            append("(${type.model})")
        }
    }
}
