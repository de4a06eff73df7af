package com.dordatec.gulfstream.models.user

import java.io.Serializable

/**
 * The signed-in user as the profile endpoint returns it; Settings keeps the last one.
 */
data class User(
    var id: Int = 0,
    var login: String? = null,
    var userName: String? = null
) : Serializable
