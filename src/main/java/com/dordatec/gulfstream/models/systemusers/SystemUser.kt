package com.dordatec.gulfstream.models.systemusers

import java.io.Serializable

/**
 * A user stored in the alarm panel itself; [index] is the user's number in the panel.
 */
data class SystemUser(
    var id: Int = 0,
    var index: Int = 0,
    var name: String? = null
) : Serializable
