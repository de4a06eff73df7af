/*
 * Optional streaming tokens and channel list carried as a LiveSession's vendorDependentParams.
 */
package com.dordatec.gulfstream.models.videos

import java.io.Serializable

data class StreamingParams(val accessToken: String? = null,
                           val channels: List<Int>? = null,
                           val playToken: String? = null) : Serializable
