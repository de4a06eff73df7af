/*
 * Holds a left and a right image-name pair; hasRight is true only when both right fields are
 * non-null.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable

data class ChangeArmStatusViewModel(
    var leftImage: Drawable? = null,
    var leftName: String? = null,
    var rightImage: Drawable? = null,
    var rightName: String? = null
) {

    val hasRight: Boolean
        get() = rightImage != null && rightName != null
}
