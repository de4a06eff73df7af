package com.dordatec.gulfstream.models.videos

import java.io.Serializable

/**
 * What the app remembers about an IP camera of a panel: whether its sound is off in the live view.
 */
class IpCameraState : Serializable {
    var id: Int = 0
    var muted: Boolean = false

    @set:JvmName("setIsMuted")
    var isMuted: Boolean
        get() = muted
        set(value) {
            muted = value
        }
}
