package com.dordatec.gulfstream.models.ipcameras

/**
 * Which events of an IP camera send a notification.
 */
data class IpCameraNotifsSettings(
    val notifyOnMotionDetected: Boolean = false,
    val notifyOnCameraOffline: Boolean = false
)
