/*
 * Wraps an IpCamera and recomputes every display value from it on each read, so replacing or
 * mutating data changes them at once; the serial passes through for identification.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.tint
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.IpCamera

data class IpCameraViewModel(
        var data: IpCamera
) : Identifiable {
    override val serial: String?
        get() = data.serial

    val iconColor: Int
        get() = color(if (data.isDetected) R.color.black_pearl else R.color.raven)

    val icon: Drawable
        get() {
            val drawable = drawable(R.drawable.ic_dev_camera)
            // Tinting with iconColor ties the icon to detection state too.
            return drawable.tint(iconColor)
        }

    val name: String
        get() = data.name ?: ""

    val preview: Icon?
        get() = data.lastStreamFrame

    val hasError: Boolean
        get() = !data.isOnline

    val hasMotion: Boolean
        get() = data.isMotionDetectionOn
}
