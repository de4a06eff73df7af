/*
 * Serializable icon record with an id and a Long ts, where isDefault carries both Ignore
 * annotations with deserialize = false.
 */
package com.dordatec.gulfstream.models

import com.briletec.requests.serializers.Ignore
import java.io.Serializable

data class Icon(
    val id: Int = 0,
    var ts: Long = 0,
    @Ignore(deserialize = false)
    @com.ironwaterstudiolegacy.server.serializers.Ignore(deserialize = false)
    val isDefault: Boolean = false
): Serializable
