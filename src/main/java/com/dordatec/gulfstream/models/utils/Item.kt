/*
 * Reference values compare and hash by id and name together; toString shows the name, or an empty
 * string when it is null.
 */
package com.dordatec.gulfstream.models.utils

import java.io.Serializable

/**
 * A reference value: its id and its shown name.
 */
open class Item(
    var id: Int = 0,
    var name: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Item) return false
        return id == other.id && name == other.name
    }

    override fun hashCode(): Int = 31 * id + (name?.hashCode() ?: 0)

    override fun toString(): String = name ?: ""
}
