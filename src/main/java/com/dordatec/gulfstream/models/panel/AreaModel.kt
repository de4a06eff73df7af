/*
 * Models an alarm area as an ARM device whose label and icon follow its arm state, converted
 * between AreaState and ArmStatus, and gives when that state last changed in epoch seconds.
 */
package com.dordatec.gulfstream.models.panel

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.parseOrNull

import java.io.Serializable

data class AreaModel(
        val id: String? = null,
        var index: Int = 0,
        var name: String? = null,
        var state: AreaState? = null,
        var changedBy: String? = null,
        var stateChangedAt: String? = null,
        var icon: Icon? = null) : Serializable, BaseDevice {

    override val type: DeviceType
        get() = DeviceType.ARM

    override val serial: String?
        get() = id

    override val label: String
        get() = status.getNameText()

    override val image: Icon? = null

    // Resolved from the current status on each read
    override val iconId: Int
        get() = status.imageResId(currentAgreement().id, currentPanel().id)

    /**
     * Copy constructor that takes every field from section, sharing its state and icon references.
     */
    constructor(section: AreaModel) : this(section.id,
            section.index,
            section.name,
            section.state,
            section.changedBy,
            section.stateChangedAt,
            section.icon)

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    /**
     * A null state reads as UNKNOWN, and writing any status stores a non-null state converted by
     * position.
     */
    var status: ArmStatus
        get() = state?.toArmStatus() ?: ArmStatus.UNKNOWN
        set(status) {
            state = AreaState.from(status)
        }

    /**
     * Tries the full date format, then the alias format, passing a null stateChangedAt as an empty
     * string; with no parsed date it returns 0, otherwise milliseconds divided by 1000, so 1500 ms
     * gives 1.
     */
    val changedAtSeconds: Long get() {
        var date = DateUtils.fullDateFormatter()
                .parseOrNull(if (stateChangedAt == null) "" else stateChangedAt!!)

        if (date == null) date = DateUtils.fullDateAliasFormatter()
                .parseOrNull(if (stateChangedAt == null) "" else stateChangedAt!!)

        return (if (date == null) 0L else date.time) / 1000
    }
}
