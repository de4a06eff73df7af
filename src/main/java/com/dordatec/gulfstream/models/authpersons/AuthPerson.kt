package com.dordatec.gulfstream.models.authpersons

import java.io.Serializable

/**
 * A person authorised on the agreement, passed between the authorised-persons screens.
 */
data class AuthPerson(
    var id: Int = 0,
    var name: String? = null,
    var phone: String? = null
) : Serializable
