/*
 * Serializable pairing of an id with an optional user summary.
 */
package com.dordatec.gulfstream.models.user

import java.io.Serializable

data class SubUser(
    var id: Int? = 0,
    var user: UserSummary? = null
) : Serializable
