/*
 * Stores two Int ids, and name and icon are recomputed from them through string and drawable on
 * every read.
 */
package com.dordatec.gulfstream.models

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import java.io.Serializable

data class Device(
    var nameId: Int = 0,
    var iconId: Int = 0
) : Serializable {
    val name: String
        get() = string(nameId)
    val icon: Drawable
        get() = drawable(iconId)
}
