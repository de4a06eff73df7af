package com.dordatec.gulfstream.models

import java.io.Serializable

/**
 * A contact person of an agreement (the primary contact or the financier).
 */
data class Contact(
    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null
) : Serializable {

    /**
     * A copy of [contact]; a missing contact gives an empty one.
     */
    constructor(contact: Contact?) : this(contact?.id, contact?.name, contact?.email, contact?.phone)
}
