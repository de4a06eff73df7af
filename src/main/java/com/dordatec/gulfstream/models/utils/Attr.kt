package com.dordatec.gulfstream.models.utils

import java.io.Serializable

/**
 * A named value, e.g. an attribute of a marketing campaign such as `price`.
 */
data class Attr(
    var key: String? = null,
    var value: String? = null
) : Serializable
