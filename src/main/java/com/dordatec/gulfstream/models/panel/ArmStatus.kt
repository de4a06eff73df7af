/*
 * Defines the four arm states a panel can be in and finds, for each one, the resource ids of its
 * name, action label, in-progress text array and status icon. Each resource id comes from a lambda
 * that takes the agreement and panel ids. The no-argument helpers pass in the agreement and panel
 * currently selected in Settings, while the overloads take both ids directly. ARM and DISARM use
 * camera-specific resources when the agreement is IP-camera-only, and NIGHT_MODE and UNKNOWN use
 * fixed ones.
 */
package com.dordatec.gulfstream.models.panel

import android.content.Context
import android.graphics.drawable.Drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.utils.drawableOrNull
import java.io.Serializable

/**
 * serverName is the status label paired with each constant; every lambda receives (agreementId,
 * panelId), though none of the shown ones reads panelId.
 */
enum class ArmStatus(val serverName: String,
                     private val nameResId: (Int, Int) -> Int,
                     private val actionResId: (Int, Int) -> Int,
                     val processResId: (Int, Int) -> Int,
                     val imageResId: (Int, Int) -> Int) : Serializable {
    ARM("Armed",
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.string.arm_ip_camera else R.string.arm },
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.string.to_arm_ip_camera else R.string.to_arm },
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.array.camera_arm_in_progress else R.array.arm_in_progress },
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.drawable.ic_change_status_video_on else R.drawable.ic_status_guard_on }
    ),
    DISARM("Disarmed",
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.string.disarm_ip_camera else R.string.disarm },
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.string.to_disarm_ip_camera else R.string.to_disarm },
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.array.camera_disarm_in_progress else R.array.disarm_in_progress },
            { agreementId: Int, _ -> if (isIpCameraOnly(agreementId)) R.drawable.ic_change_status_video_off else R.drawable.ic_status_guard_off }
    ),
    NIGHT_MODE("NightMode",
            { _: Int, _: Int -> R.string.night_mode },
            { _: Int, _: Int -> R.string.night_mode },
            { _: Int, _: Int -> R.array.night_mod_in_progress },
            { _: Int, _: Int -> R.drawable.ic_status_guard_night }
    ),
    /**
     * Fallback for values getByValue cannot map; its processResId returns 0 rather than an array
     * resource.
     */
    UNKNOWN("Unknown",
            { _: Int, _: Int -> R.string.unknown_status },
            { _: Int, _: Int -> R.string.unknown },
            { _: Int, _: Int -> 0 },
            { _: Int, _: Int -> R.drawable.ic_status_guard_progress_none }
    );

    /**
     * Resolves against the agreement and panel selected in Settings at call time, so the text
     * follows that selection.
     */
    fun getActionText() = string(actionResId(Settings.selectedAgreementId, Settings.selectedPanelId))


    fun getNameText() = string(nameResId(Settings.selectedAgreementId, Settings.selectedPanelId))

    fun getImage() = getImage(Utils.getContext())

    fun getAction(context: Context) = context.getString(actionResId(Settings.selectedAgreementId, Settings.selectedPanelId))


    fun getCurrentImageResId() = imageResId(Settings.selectedAgreementId, Settings.selectedPanelId)

    fun getAction(agreementId: Int, panelId: Int, context: Context) = context.getString(actionResId(agreementId, panelId))

    fun getImage(context: Context) = context.drawableOrNull(imageResId(Settings.selectedAgreementId, Settings.selectedPanelId))

    fun getImage(agreementId: Int, panelId: Int, context: Context) = context.drawableOrNull(imageResId(agreementId, panelId))

    fun buildAvailable(transitions: ArmStatusesModel?): Array<ArmStatus> {
        // A null model gives a single UNKNOWN entry, whereas a model with no transition out of
        // this state gives an empty array.
        return transitions?.availableTransitions(this) ?: arrayOf(UNKNOWN)
    }

    fun nameOf(agreementId: Int, panelId: Int) = string(nameResId(agreementId, panelId))

    /**
     * Maps by position, so AreaState must declare its constants in the same order; an ordinal past
     * AreaState's size throws.
     */
    fun toAreaState() = AreaState.values()[ordinal]

    companion object {

        private fun isIpCameraOnly(agreementId: Int) = agreementFor(agreementId).isIpCamerasOnly

        @JvmStatic
        fun getByValue(value: Int): ArmStatus {
            // The upper bound is size - 1, so UNKNOWN's own ordinal also falls back: 2 gives
            // NIGHT_MODE, while 3 or -1 give UNKNOWN.
            return if (value >= 0 && value < values().size - 1) values()[value] else UNKNOWN
        }
    }

}
