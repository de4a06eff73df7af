/*
 * Presents one panel area as a selectable tile with a shortened name, a status icon and
 * selection-dependent animation durations.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.utils.cutAfter

data class SmallPanelSectionViewModel(
        val section: AreaModel,
        var isSelected: Boolean = false,
        val payload: Long = System.currentTimeMillis()
): Identifiable {

    override val serial: String get() = section.id.toString()

    /**
     * Trims the name and passes it to cutAfter with 8; a null name stays null.
     */
    val name: String? get() = section.name?.trim()?.cutAfter(8)

    /**
     * Any other status value gets the no-status icon.
     */
    val icon: Int get() = when (section.status) {
        ArmStatus.ARM -> R.drawable.ic_guard_on_small
        ArmStatus.NIGHT_MODE -> R.drawable.ic_guard_night_small
        ArmStatus.DISARM -> R.drawable.ic_guard_off_small
        else -> R.drawable.ic_guard_no_status_small
    }

    /**
     * Selected gives red 400 ms and gray 200 ms; unselected swaps them.
     */
    val redDurationMillis
        get() = if (isSelected) 400L else 200L

    val grayDurationMillis
        get() = if (isSelected) 200L else 400L
}
