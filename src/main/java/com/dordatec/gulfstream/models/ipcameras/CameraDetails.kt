package com.dordatec.gulfstream.models.ipcameras

import java.io.Serializable

/**
 * Technical details of an IP camera: its firmware and the Wi-Fi network it is connected to.
 */
data class CameraDetails(
    var model: String? = null,
    var serialNumber: String? = null,
    var firmwareVersion: String? = null,
    var wifiSsid: String? = null
) : Serializable
