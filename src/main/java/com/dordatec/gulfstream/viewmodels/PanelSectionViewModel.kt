/*
 * Wraps an area model and an agreement id to derive display values for one panel section. The
 * area's status is hidden while the agreement is stopped, and the masked status picks the guard
 * icon. The name is trimmed and then shortened with cutAfter(8).
 */
package com.dordatec.gulfstream.viewmodels

import androidx.annotation.DrawableRes
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.utils.cutAfter

data class PanelSectionViewModel(
    var model: AreaModel,
    var agreementId: Int
) {
    val id
        get() = model.id

    /**
     * This is null when the agreement is stopped, so image falls back to the no-status icon.
     */
    val maskedAreaStatus: ArmStatus?
        get() = if (agreementFor(agreementId).isStopped) null else model.status

    @get:DrawableRes
    val image: Int
        get() = when (maskedAreaStatus) {
            ArmStatus.NIGHT_MODE -> R.drawable.ic_guard_night_small
            ArmStatus.DISARM -> R.drawable.ic_guard_off_small
            ArmStatus.ARM -> R.drawable.ic_guard_on_small
            else -> R.drawable.ic_guard_no_status_small
        }

    val name
        get() = model.name?.trim()?.let { it.cutAfter(8) }
}
