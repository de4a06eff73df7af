package com.dordatec.gulfstream.models.permissions

/**
 * Body of a permissions change: the permissions with their new states.
 */
data class EntriesData(
    val entries: List<UserPermission>
)
