/*
 * Holds an optional set of Item, which mapToIds flattens to their ids.
 */
package com.dordatec.gulfstream.models.permissions

import com.dordatec.gulfstream.models.utils.Item

data class PermissionsData(
    val permissions: Set<Item>? = null
) {
    /**
     * A null set gives an empty array, not null.
     */
    fun mapToIds() = permissions?.map {
        it.id
    }?.toIntArray() ?: intArrayOf()
}
