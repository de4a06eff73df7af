package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

/**
 * The "turn on cloud recording" row at the top of the cameras list; it carries no data.
 */
class IpCloudViewModel : Identifiable {
    override val serial: String
        get() = SERIAL

    override fun equals(other: Any?): Boolean = other is IpCloudViewModel

    override fun hashCode(): Int = SERIAL.hashCode()

    companion object {
        private const val SERIAL = "ip-cloud"
    }
}
