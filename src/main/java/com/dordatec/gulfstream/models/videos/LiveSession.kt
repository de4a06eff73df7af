/*
 * Live session record in which Gson maps the supportsKeepAlive JSON key onto isSupportsKeepAlive,
 * with optional vendor streaming parameters attached.
 */
package com.dordatec.gulfstream.models.videos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LiveSession(val id: Int = 0,
                       val createdAt: String? = null,
                       @SerializedName("supportsKeepAlive")
                       val isSupportsKeepAlive: Boolean = false,
                       val vendorDependentParams: StreamingParams? = null) : Serializable
