/*
 * An external device is a typed item tied to a panel, and its equality and hashing also cover that
 * panel id.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.utils.TypedItem
import java.io.Serializable

class ExternalDevice(id: Int = 0, type: String? = null, val panelId: Int = 0) : TypedItem(id, type), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ExternalDevice
        // Two devices with the same id and type still differ when their panel ids differ.
        return panelId == other.panelId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + panelId
        return result
    }
}
