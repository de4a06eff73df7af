/*
 * Presents a panel's overall arm status as a device, with the raw integer kept for JSON under the
 * "status" key. Label, icon and serial are recomputed on each read from the status and from the
 * current panel and agreement.
 */
package com.dordatec.gulfstream.models

import com.google.gson.annotations.SerializedName
import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.ArmStatus

data class QuickStatus(
        @SerializedName("status") var _status: Int = ArmStatus.ARM.ordinal,
        val info: String? = null,
        val updated: Int = 0,
        var userAvatar: Icon? = null
) : BaseDevice {

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE
    /**
     * The setter stores the enum's ordinal, which the getter maps back through
     * ArmStatus.getByValue.
     */
    var status: ArmStatus
        get() {
            return ArmStatus.getByValue(_status)
        }
        set(value) {
            _status = value.ordinal
        }
    val statusNonNull: ArmStatus get() = status
    /**
     * Taken from the current panel at read time, so it changes if the current panel changes.
     */
    override val serial get() = currentPanel().id.toString()
    override val type get() = DeviceType.ARM
    override val label get() = status.getNameText()
    override val image: Icon? = null
    /**
     * Resolved from the current status on each read, like label.
     */
    override val iconId: Int
        get() = status.imageResId.invoke(currentAgreement().id, currentPanel().id)
    override val isDetected: Boolean
        get() = super.isDetected

    fun toAreaModel(): AreaModel {
        // Only the area state derived from status and the userAvatar come from this object; id,
        // counts and texts are fixed "0", 0, empty or null.
        return AreaModel("0", 0, "", status.toAreaState(), null, "", userAvatar)
    }
}
