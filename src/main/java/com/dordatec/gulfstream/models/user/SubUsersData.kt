/*
 * Wraps an optional mutable list of sub-users.
 */
package com.dordatec.gulfstream.models.user

data class SubUsersData(
    var users: ArrayList<SubUser>? = null
)
