/*
 * Derives display values for a panel under an agreement. A status is shown only for single-area
 * panels whose agreement is not stopped, and that status picks the guard icon. The caption serves
 * as the name, and the name colour switches to crimson once a waves drawable is attached.
 */
package com.dordatec.gulfstream.viewmodels

import androidx.annotation.DrawableRes
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.drawables.WavesDrawable
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.Panel

class PanelViewModel(
    var model: Panel,
    var agreementId: Int
) {
    var wavesDrawable: WavesDrawable? = null

    val id
        get() = model.id

    /**
     * Reads the first area's status, giving null when areas is null or empty.
     */
    val anyAreaStatus: ArmStatus?
        get() = model.areas?.firstOrNull()?.status

    val isMultiArea
        get() = (model.areas?.size ?: 0) > 1

    /**
     * For example, a panel with two armed areas gets null here and so the no-status icon.
     */
    val maskedAreaStatus: ArmStatus?
        get() = if (isMultiArea || agreementFor(agreementId).isStopped) null else anyAreaStatus

    @get:DrawableRes
    val image: Int
        get() = when (maskedAreaStatus) {
            ArmStatus.NIGHT_MODE -> R.drawable.ic_guard_night_small
            ArmStatus.DISARM -> R.drawable.ic_guard_off_small
            ArmStatus.ARM -> R.drawable.ic_guard_on_small
            else -> R.drawable.ic_guard_no_status_small
        }

    val name
        get() = model.caption

    val nameColor
        get() = color(if (wavesDrawable == null) R.color.black_pearl else R.color.alizarin_crimson)
}
