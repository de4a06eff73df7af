package com.dordatec.gulfstream.models.authpersons

import java.io.Serializable

/**
 * A person authorised on the agreement (a contact the guards call about the object), passed
 * between the authorised-persons screens. [index] is the person's place in the call order,
 * counted from 1.
 */
data class AuthPerson(
    var id: Int = 0,
    var name: String? = null,
    var phone: String? = null,
    var index: Int = 0
) : Serializable
