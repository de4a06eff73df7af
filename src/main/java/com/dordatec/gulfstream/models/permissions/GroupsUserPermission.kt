/*
 * Wraps a mutable list of UserPermission entries under one groups field.
 */
package com.dordatec.gulfstream.models.permissions

data class GroupsUserPermission(
    var groups: ArrayList<UserPermission>
)
