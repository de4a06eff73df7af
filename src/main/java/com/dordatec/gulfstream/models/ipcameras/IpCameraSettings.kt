package com.dordatec.gulfstream.models.ipcameras

import java.io.Serializable

/**
 * The settings of one IP camera. [timeZone] is a time zone id such as "Europe/Moscow";
 * [motionDetectionSensitivity] is null until the camera reports it.
 */
data class IpCameraSettings(
    var cameraId: Int = 0,
    var caption: String? = null,
    var motionDetectionSensitivity: Int? = null,
    var timeZone: String? = null,
    var flipPicture: Boolean = false,
    var soundOn: Boolean = false,
    var enableSirenOnMotionDetected: Boolean = false,
    var enableMotionDetectionOnArming: Boolean = false
) : Serializable
