/*
 * Panel devices compare by id, name and image, and hashCode mixes the same three fields, so equal
 * items always hash alike.
 */
package com.dordatec.gulfstream.models.utils

import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

/**
 * A named device of the panel with its picture.
 */
open class ImageItem : Serializable {
    var id: Int = 0
    var name: String? = null
    open val image: Icon? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageItem) return false
        // The image is read through its open getter, so a subclass is compared by its own value.
        return id == other.id && name == other.name && image == other.image
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }
}
