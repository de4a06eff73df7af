package com.dordatec.gulfstream.models.devices

import java.io.Serializable

/**
 * A contactless key (tag) registered on the panel.
 */
data class ContactlessKey(
    var id: Int = 0,
    var name: String? = null,
    var enabled: Boolean = false
) : Serializable
