package com.dordatec.gulfstream.models.notifications

import java.io.Serializable

/**
 * A notification setting: its id and whether it is on.
 */
open class BaseNotifModel : Serializable {
    var id: Int = 0

    open var enabled: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseNotifModel) return false
        return id == other.id && enabled == other.enabled
    }

    override fun hashCode(): Int = 31 * id + enabled.hashCode()
}
