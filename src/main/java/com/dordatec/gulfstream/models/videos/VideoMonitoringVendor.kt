package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.utils.Item
import java.io.Serializable

/**
 * A supplier of video monitoring (or of door locks) with the service options it offers.
 */
data class VideoMonitoringVendor(
    var id: Int = 0,
    var name: String? = null,
    var options: List<Item>? = null
) : Serializable
