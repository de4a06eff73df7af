/*
 * Describes a serializable message with an icon, title, text and optional buttons; each optional
 * button or extra text counts as present only when its text is neither null nor empty.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.briletec.ui.utils.drawable
import java.io.Serializable

data class MessageViewModel(
    @DrawableRes val iconId: Int,
    val title: String,
    var text: String?,
    val noirBtnText : String? = null
) : Serializable {

    @ColorInt
    var iconTint: Int? = null

    var outlinedBtnText: String? = null

    var redButtonText: String? = null

    var textExtra: String? = null

    var hasCrucifixBtn = true

    fun getHasNoirButton() = !noirBtnText.isNullOrEmpty()
    fun getHasOutlinedButton() = !outlinedBtnText.isNullOrEmpty()
    fun getHasRedButton() = !redButtonText.isNullOrEmpty()
    /**
     * Resolves the drawable anew on every call and tints it only when iconTint is set.
     */
    fun getIcon(): Drawable {
        val icon = drawable(iconId)
        iconTint?.let {
            icon.setTint(it)
        }
        return icon
    }

    fun getHasTextExtra() = !textExtra.isNullOrEmpty()
}
