package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

/**
 * What photo cameras and IP cameras share: id, name, icon and a preview picture.
 */
abstract class BaseCamera : Serializable {
    var id: Int = 0
    var name: String = ""
    var icon: Icon? = null

    abstract val preview: Icon?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseCamera) return false
        return id == other.id && name == other.name && icon == other.icon
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }
}
