/*
 * Serializable, immutable user summary: id defaulting to 0, plus optional name, login and icon
 * thumbnail.
 */
package com.dordatec.gulfstream.models.user

import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

data class UserSummary(
    val id: Int = 0,
    val name: String? = null,
    val login: String? = null,
    val thumbnail: Icon? = null
) : Serializable
