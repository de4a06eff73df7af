/*
 * Holds the display state of one arm item as a mutable data class; Identifiable identity comes
 * from id alone, while data-class equality covers every constructor field, including payload,
 * which is stamped with the creation time.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.dordatec.gulfstream.adapters.AnimType
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.utils.Identifiable

data class ArmViewModel(
    val id: String? = null,
    var status: String = "",
    var statusIcon: Drawable? = null,
    var elevation: Float = 0f,
    var name: String = "",
    var avatar: Icon? = null,
    var enabled: Boolean = false,
    var showGlare: Boolean = false,

    var showUser: Boolean = true,
    var showMeteor: Boolean = false,
    var meteorColor: Int = 0,

    var statusRevealType: AnimType = AnimType.FADE,
    var statusImageHash: String? = null,

    var stopBreathe: Boolean = false,
    var showCircleBorder: Boolean = false,

    val payload: Long = System.currentTimeMillis()
) : Identifiable {
    /**
     * True only when the item is enabled and breathing has not been stopped.
     */
    fun getTotalEnabled() = enabled && !stopBreathe

    override val serial: String?
        get() = id
}
