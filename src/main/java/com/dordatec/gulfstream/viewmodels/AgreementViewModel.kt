/*
 * Wraps either an Agreement or an AccessRequest for one list row and derives its icon, name,
 * status text, colours and stroke from it. agreement and request are as? casts of model, so at
 * most one is non-null. Most values are recomputed on each read, and per-object state such as
 * stopped status, camera flags and badges comes from agreementFor using the agreement id. A
 * request row shows the waiting icon and the awaiting name, and its status falls back to the
 * request's agreement text. The mutable selected, overrideElevation and wavesDrawable fields only
 * change the stroke, elevation and name colour.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.drawables.WavesDrawable
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.requests.AccessRequest
import com.dordatec.gulfstream.utils.dp

data class AgreementViewModel(var model: Any, var panels: List<PanelViewModel>, var sections: List<PanelSectionViewModel>, var selected: Boolean = false, var overrideElevation: Float? = null, var dragMode: Boolean = false) {

    companion object {
        const val ACTION_NO_PANEL = -1
        const val ACTION_REQUEST = -2
    }

    var wavesDrawable: WavesDrawable? = null

    val agreement: Agreement? get() = model as? Agreement

    val request: AccessRequest? get() = model as? AccessRequest

    /**
     * Falls back to the request id, then to -1 when model is neither type.
     */
    val id: Int get() = agreement?.id ?: request?.id ?: -1

    val serial: String get() = "$id"

    /**
     * Prefixes the runtime class name, so an Agreement and an AccessRequest sharing an id get
     * distinct keys, e.g. Agreement_42 versus AccessRequest_42.
     */
    val entityId: String get() = "${model::class.simpleName}_$id"

    val isMultiStatus: Boolean
        get() {
            // Elvis binds tighter than >, so a missing size counts as 0; e.g. two active panels,
            // or one panel with two areas, gives true.
            return agreement?.activePanels?.size ?: 0 > 1 || agreement?.anyActivePanel?.areas?.size ?: 0 > 1
        }

    fun getIcon(): Drawable? {
        // Branch order matters: a request shows the waiting icon first, and a stopped state wins
        // over multi-status and arming status.
        return when {
            agreement == null -> R.drawable.ic_list_waiting_padding_11
            isStopped && isMultiStatus -> R.drawable.ic_list_many_object_disable
            isStopped && manager.isIpCamerasOnly -> R.drawable.ic_list_video_no_status
            isStopped -> R.drawable.ic_list_no_status
            isMultiStatus -> R.drawable.ic_list_many_object
            manager.isLifeSafety -> R.drawable.ic_list_no_guard_solid
            else -> {
                when (agreement?.armingStatus) {
                    ArmStatus.ARM -> getArmIcon()
                    ArmStatus.NIGHT_MODE -> R.drawable.ic_list_guard_night
                    ArmStatus.DISARM -> getDisarmIcon()
                    else -> if (manager.isIpCamerasAny) R.drawable.ic_list_video_no_status else R.drawable.ic_list_no_status
                }
            }
        }.drawable()
    }

    fun getName(): String = shortName ?: R.string.confirm_awaiting_dots.string

    /**
     * The name turns crimson while a waves drawable is attached.
     */
    fun getNameColor(): Int = (if (wavesDrawable != null) R.color.alizarin_crimson else R.color.black_pearl)
        .color()

    val status: String? get() = agreementStatus ?: request?.agreement

    fun getStatusColor(): Int = (if (isStopped) R.color.alizarin_crimson else R.color.raven).color()

    // Status stays visible for stopped objects unless the object has IP cameras only
    fun getStatusVisibility(): Int = if (manager.isIpCamerasOnly || !isStopped) {
        // hasMultiSections already requires an empty panels list, so GONE and INVISIBLE never
        // overlap; e.g. 0 panels and 3 sections gives GONE, 2 panels gives INVISIBLE.
        when {
            hasMultiSections -> View.GONE
            panels.size > 1 -> View.INVISIBLE
            else -> View.VISIBLE
        }
    } else View.VISIBLE

    fun getStrokeWidth(): Int = if (selected) 1.dp else 0

    fun getStrokeColor(): Int = (if (selected) R.color.black_pearl_60 else R.color.black_pearl_00).color()

    fun getBackgroundColor(): Int = R.color.white.color()

    fun getElevation(): Float = overrideElevation ?: MaterialPressAnimator.MAX_ELEVATION_DEFAULT

    /**
     * False whenever model is not an Agreement.
     */
    val isStopped: Boolean get() = agreement?.id?.let { agreementFor(it) }?.isStopped ?: false

    fun isSubUser(): Boolean = agreement?.let { !it.isMainUser } ?: false

    val hasMultiPanels: Boolean get() = panels.isNotEmpty()

    val hasMultiSections: Boolean get() = sections.size > 1 && !hasMultiPanels

    val agreementStatus: String?
        get() = when {
            // Objects with IP cameras only show the disarmed label instead of the stopped text,
            // passing -1 when there is no active panel.
            isStopped && manager.isIpCamerasOnly -> ArmStatus.DISARM.nameOf(agreement?.id ?: -1, agreement?.anyActivePanel?.id ?: -1)
            isStopped -> R.string.object_protection_stopped.string
            else -> agreement?.let { agr -> agr.armingStatus?.nameOf(agr.id, agr.anyActivePanel?.id ?: -1) }
        }

    val manager: ObjectManager get() = agreementFor(agreement?.id ?: -1)

    fun getAnyPanel(): Panel? = manager.anyPanel

    val anyPanelId: Int? get() = agreement?.activePanels?.firstOrNull()?.id

    val hasBadge: Boolean
        get() {
            val hasDept = manager.hasDept()
            val hasReports = manager.hasReportsBadge
            val hasAccess = manager.hasAccessRequestsForMe
            // Any panel with unviewed IP clips raises the badge.
            val hasCameras = manager.panels.let { it.any { panel -> panel.nonViewedIpClipsCount > 0 } }
            return hasCameras || hasDept || hasReports || hasAccess
        }

    val shortName: String? get() = agreement?.shortName

    fun getArmIcon() = if (manager.isIpCamerasOnly) R.drawable.ic_list_video_on else R.drawable.ic_list_guard_on

    fun getDisarmIcon() = if (manager.isIpCamerasOnly) R.drawable.ic_list_video_off else R.drawable.ic_list_guard_off

    /**
     * Requests map to -2, agreements to their first active panel id, and agreements with no active
     * panel, or a model of neither type, to -1.
     */
    fun getPanelActionId() = request?.let { ACTION_REQUEST } ?: anyPanelId ?: ACTION_NO_PANEL
}
