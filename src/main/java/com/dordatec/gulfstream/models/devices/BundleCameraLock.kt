/*
 * Wraps a primary item and a slave external device as one serializable BaseDevice of type
 * BUNDLE_CAMERA_LOCK with a fixed lock-video icon.
 */
package com.dordatec.gulfstream.models.devices

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.utils.TypedItem
import java.io.Serializable

data class BundleCameraLock @JvmOverloads constructor(
    val id: Int? = null,
    val createdAt: String? = null,
    val name: String? = "",
    val primary: TypedItem? = null,
    val slave: ExternalDevice? = null,
    val icon: Icon? = null
) : BaseDevice, Serializable {
    /**
     * Set from outside after construction; when present its label wins over name.
     */
    var primaryContainer: BaseDevice? = null

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    /**
     * Derived from id, e.g. id 42 gives "42"; a null id gives a null serial.
     */
    override val serial: String?
        get() = id?.toString()

    override val type: DeviceType
        get() = DeviceType.BUNDLE_CAMERA_LOCK

    override val image: Icon?
        get() = icon

    /**
     * Falls back container label, then name, then "", so a null container and null name yield "".
     */
    override val label: String?
        get() = primaryContainer?.label ?: name ?: ""

    override val iconId: Int
        get() = R.drawable.ic_icn_devices_lock_video
}
