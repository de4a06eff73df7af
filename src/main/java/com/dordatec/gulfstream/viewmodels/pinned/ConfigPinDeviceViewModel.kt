/*
 * Wraps a device with a pin state and derives the action icon and color from that state.
 */
package com.dordatec.gulfstream.viewmodels.pinned

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.BaseDevice

data class ConfigPinDeviceViewModel(val device: BaseDevice) {

    /**
     * While null, both derived properties are null; true selects the remove icon in red, false the
     * add icon in green.
     */
    var isPinned: Boolean? = null

    val configActionSrc: Drawable?
        get() = isPinned?.let { drawable(if (it) R.drawable.ic_baseline_remove_circle_24 else R.drawable.ic_baseline_add_circle_24) }

    val configActionColor: Int?
        get() = isPinned?.let { color(if (it) R.color.red else R.color.green) }
}
