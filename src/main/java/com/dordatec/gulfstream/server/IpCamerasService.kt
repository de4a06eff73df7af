/*
 * Builds AppRequest objects for a transmitter's IP cameras, covering listing, video sessions,
 * renaming, Wi-Fi switching, settings, notifications and lamp control. Every path starts from
 * name(transmitterId), and most then add the camera id and an action segment. Methods that change
 * a value use PUT with the new value in params, reads use GET, and methods that set no method keep
 * AppRequest's default. Several calls raise readTimeout to 75000, while the rest keep the default.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object IpCamerasService {

    /**
     * Ends with a slash so callers append the next segment directly; for transmitter 5 it yields
     * transmitters/5/ip-cameras/, and ipCameras appends query to it.
     */
    private fun name(transmitterId:Int) = "transmitters/$transmitterId/ip-cameras/"

    /**
     * A request for list of IP cameras.
     *
     * @property [transmitterId] ID of selected transmitter.
     * @property [cached] A [Boolean] either to return cache response or not.
     */
    fun ipCameras(transmitterId: Int, cached: Boolean) =
        AppRequest("${name(transmitterId)}query").apply {
            // The cached flag travels in urlParams, not in the path, so both true and false
            // produce the same path transmitters/5/ip-cameras/query; useOnlyUrlForCacheKey is set
            // alongside it.
            useOnlyUrlForCacheKey = true
            urlParams = mapOf(
                "cached" to cached
            )
        }

    fun startVideoSession(transmitterId:Int, cameraId:Int) = AppRequest(
        "${name(transmitterId)}${cameraId}/start-video-session"
    ).apply {
        readTimeout = 75000
    }

    /**
     * Keep and stop use different path shapes for the same session id: camera 3 and session 9 on
     * transmitter 5 give .../3/keep-session/9 here and .../3/sessions/9/stop in stopSession.
     */
    fun keepSession(transmitterId:Int, cameraId:Int, sessionId:Int) = AppRequest(
        "${name(transmitterId)}$cameraId/keep-session/$sessionId"
    )

    fun stopSession(transmitterId:Int, cameraId:Int, sessionId:Int) = AppRequest(
        "${name(transmitterId)}$cameraId/sessions/$sessionId/stop"
    )

    fun rename(transmitterId:Int, cameraId: Int, newName: String) = AppRequest(
        "${name(transmitterId)}$cameraId/rename"
    ).apply {
        httpMethod = PUT
        params = mapOf("newName" to newName)
    }

    fun details(transmitterId:Int, cameraId: Int) = AppRequest(
        "${name(transmitterId)}$cameraId/details"
    ).apply {
        httpMethod = GET

        //increase timeout
        readTimeout = 75000
    }

    /**
     * The Wi-Fi name and password go together in params, and the read timeout is raised as it is
     * for details.
     */
    fun switchToOtherWifi(transmitterId:Int, cameraId: Int, ssid:String, password:String) = AppRequest(
        "${name(transmitterId)}$cameraId/switch-to-other-wifi"
    ).apply {
        params = mapOf(
            "ssid" to ssid,
            "password" to password
        )

        //increase timeout
        readTimeout = 75000
    }

    fun resetParameters(transmitterId:Int, cameraId: Int) = AppRequest(
        "${name(transmitterId)}$cameraId/reset-parameters"
    )

    fun remove(transmitterId:Int, cameraId: Int) = AppRequest(
        "${name(transmitterId)}$cameraId/remove"
    )

    fun callArmedForces(transmitterId:Int, cameraId: Int) = AppRequest(
        "${name(transmitterId)}$cameraId/call-armed-forces"
    )

    /**
     * Each settings toggle below sends its Boolean under the single key value, and the endpoint
     * path names which setting changes.
     */
    fun changeFlipView(transmitterId: Int, cameraId: Int, flipView: Boolean) =
        AppRequest("${name(transmitterId)}${cameraId}/settings/flip-picture").apply {
            httpMethod = PUT
            params = mapOf("value" to flipView)
            readTimeout = 75000
        }

    fun changeSoundRecord(transmitterId: Int, cameraId: Int, soundOn: Boolean) =
        AppRequest("${name(transmitterId)}${cameraId}/settings/sound").apply {
            httpMethod = PUT
            params = mapOf("value" to soundOn)
            readTimeout = 75000
        }

    fun changeDetection(transmitterId: Int, cameraId: Int, enabled: Boolean) =
        AppRequest("${name(transmitterId)}${cameraId}/settings/motion-detection-on-arming").apply {
            httpMethod = PUT
            params = mapOf("value" to enabled)
            readTimeout = 75000
        }

    /**
     * There are two overloads: without a camera id this reads transmitter-wide settings at
     * .../ip-cameras/settings, and with one it reads the camera's own settings at
     * .../ip-cameras/3/settings.
     */
    fun settings(transmitterId: Int) = AppRequest("${name(transmitterId)}settings").apply {
        httpMethod = GET
        readTimeout = 75000
    }

    fun settings(transmitterId: Int, cameraId: Int) = AppRequest("${name(transmitterId)}$cameraId/settings").apply {
        httpMethod = GET
        readTimeout = 75000
    }

    fun changeNotifHasMotion(transmitterId: Int, cameraId: Int, enable: Boolean) =
        AppRequest("${name(transmitterId)}$cameraId/notifications/on-motion-detected").apply {
            httpMethod = PUT
            params = mapOf(
                "value" to enable
            )
            readTimeout = 75000
        }

    fun changeNotifHasOffline(transmitterId: Int, cameraId: Int, enable: Boolean) =
        AppRequest("${name(transmitterId)}$cameraId/notifications/on-camera-offline").apply {
            httpMethod = PUT
            params = mapOf(
                "value" to enable
            )
            readTimeout = 75000
        }

    fun notifSettings(transmitterId: Int, cameraId: Int) =
        AppRequest("${name(transmitterId)}$cameraId/notifications").apply {
            httpMethod = GET
            readTimeout = 75000
        }

    fun changeTimeZone(transmitterId: Int, cameraId: Int, newTimeZone: String) =
        AppRequest("${name(transmitterId)}$cameraId/settings/timezone").apply {
            // The key is NewTimeZone with a capital N, unlike the lower-case keys elsewhere in
            // this object.
            params = mapOf("NewTimeZone" to newTimeZone )
            httpMethod = PUT
        }

    fun changeMotionSensitivity(transmitterId: Int, cameraId: Int, newLevel:Int) =
        AppRequest("${name(transmitterId)}$cameraId/settings/motion-detection-sensitivity").apply {
            httpMethod = PUT
            params = mapOf( "newLevel" to newLevel )
        }

    fun lampState(transmitterId: Int, cameraId: Int) = AppRequest("${name(transmitterId)}$cameraId/lamp").apply {
        httpMethod = GET
    }

    /**
     * isEnabled picks the last path segment: true gives .../3/lamp/turn-on and false gives
     * .../3/lamp/turn-off; no params are set here.
     */
    fun enableLamp(transmitterId: Int, cameraId: Int, isEnabled: Boolean) =
        AppRequest("${name(transmitterId)}$cameraId/lamp/${if (isEnabled) "turn-on" else "turn-off"}")

    fun enableSirenSound(transmitterId: Int, cameraId: Int, isEnabled: Boolean) =
        AppRequest("${name(transmitterId)}$cameraId/settings/enable-siren-on-motion-detected").apply {
            httpMethod = PUT
            params = mapOf("value" to isEnabled)
        }
}
