package com.dordatec.gulfstream.models.utils

import java.io.Serializable

/**
 * An item identified by its numeric id and optional type string. Two items are equal only when
 * their id, their type and their exact runtime class all match.
 */
open class TypedItem(val id: Int = 0, val type: String? = null) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TypedItem

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null type counts as 0, so id 5 with no type hashes to 31*5 = 155.
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
