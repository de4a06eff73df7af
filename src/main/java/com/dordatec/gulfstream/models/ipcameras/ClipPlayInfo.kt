package com.dordatec.gulfstream.models.ipcameras

import java.io.Serializable

/**
 * What the camera SDK needs to play or download a recorded clip from the cloud.
 */
data class ClipPlayInfo(
    val accessToken: String? = null,
    val deviceId: String? = null,
    val channelId: String? = null,
    val playToken: String? = null,
    val externalId: String? = null
) : Serializable
