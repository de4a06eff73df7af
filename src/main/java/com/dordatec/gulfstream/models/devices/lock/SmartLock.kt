/*
 * Represents a smart lock as an ImageItem that is also a serializable BaseDevice. A private
 * integer state drives detection, the locked flag and the icon choice. Equality and hashing
 * combine the ImageItem part with the lock's own fields.
 */
package com.dordatec.gulfstream.models.devices.lock

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.utils.ImageItem
import java.io.Serializable

/**
 * Only these constructor properties take part in the data-class copy and toString behaviour.
 */
data class SmartLock(
        private var state: Int? = NOT_DETECTED,
        var stateChangedAt: String? = null,
        var icon: Icon? = null
) : ImageItem(), Serializable, BaseDevice {

    /**
     * Built from the id inherited from ImageItem.
     */
    override val serial: String
        get() = id.toString()

    override val type: DeviceType
        get() = DeviceType.SMART_LOCK

    /**
     * Three cases: undetected gives the unknown icon, LOCK gives the closed icon, and any other
     * detected state gives the open icon.
     */
    override val iconId: Int
        get() {
            return if (isDetected) {
                if (isLock) R.drawable.icn_devices_lock_close else R.drawable.ic_icn_devices_lock_open
            } else {
                R.drawable.icn_lock_unknown
            }
        }

    override val image: Icon?
        get() = icon

    override val label: String
        get() = name ?: ""

    @Ignore
    override var loadState = LoadState.COMPLETE

    val isLock: Boolean
        get() = state != null && state == LOCK

    /**
     * After this call the lock is always detected, because state becomes either LOCK or UNLOCK.
     */
    fun setLock(lock: Boolean) {
        state = if (lock) LOCK else UNLOCK
    }

    /**
     * Both null and NOT_DETECTED count as undetected.
     */
    override val isDetected: Boolean
        get() = state != NOT_DETECTED && state != null

    // Equality also takes the ImageItem part into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Two locks with equal state fields still differ if their ImageItem parts differ.
        if (!super.equals(other)) return false

        other as SmartLock

        if (state != other.state) return false
        if (stateChangedAt != other.stateChangedAt) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the state's integer value directly, with 0 for null, to match equals.
        result = 31 * result + (state ?: 0)
        result = 31 * result + (stateChangedAt?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * These are the values that state can hold.
         */
        const val NOT_DETECTED = 2
        const val UNLOCK = 0
        const val LOCK = 1
    }
}
