/*
 * Presents a camera as a photo sensor list item keyed by its serial. The icon, state text, state
 * colour and name line limit all come from the camera's detected and alarm flags.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tintId
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.Camera

data class PhotoSensorViewModel(var data: Camera) : Identifiable {

    override val serial
        get() = data.serial

    /**
     * An undetected sensor gets the no-status icon. A detected one gets the photo icon, tinted
     * crimson when hasAlarm is true.
     */
    val icon: Drawable
        get() = if (!hasAlarm && data.isDetected)
            drawable(R.drawable.ic_dev_photo)
        else if (!data.isDetected)
            drawable(R.drawable.ic_icn_dev_photo_no_st)
        else
            drawable(R.drawable.ic_dev_photo).tintId(R.color.alizarin_crimson)

    val name
        get() = data.label

    val state
        get() = string(if(data.isDetected) R.string.alarm else R.string.undetected)

    val degrees
        get() = ""

    val hasTemperature
        get() = degrees.isEmpty()

    val hasAlarm
        get() = data.hasAlarm

    /**
     * An alarmed item gives its name one line, and any other item gives it two.
     */
    val nameMaxLines
        get() = if (hasAlarm) 1 else 2

    val stateColor
        get() = color(if(data.isDetected) R.color.alizarin_crimson else R.color.raven)
}
