/*
 * Holds a client's name parts, phone number and address as mutable, nullable, serializable fields.
 */
package com.dordatec.gulfstream.models

import java.io.Serializable

data class ClientInfo(
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var address: String? = null
) : Serializable
