/*
 * Gives implementing actions an icon and a display name, each looked up from a resource id through
 * the shared drawable and text helpers.
 */
package com.dordatec.gulfstream.models.utils

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.text
import java.io.Serializable

interface BaseAction : Serializable {
    val iconId: Int
    val nameId: Int

    fun getIcon(): Drawable = drawable(iconId)
    fun getNameText(): CharSequence = text(nameId)
}
