/*
 * Turns push notification payloads into Intents that open the matching screen when the
 * notification is tapped. Each build method reads string values from the payload map and parses
 * ids with toIntOrNull. When an id is missing, unparsable or names an unknown agreement, it falls
 * back to a main-screen Intent carrying a "params" bundle, or to buildDefault. Each Intent that
 * targets an activity class has its flags set to FLAG_ACTIVITY_CLEAR_TOP, which replaces any flags
 * already present. buildContractIsStopped also deletes the agreement and updates and saves
 * Settings before it picks a screen.
 */
package com.dordatec.gulfstream.utils

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.PushType
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraLoaderActivity
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.screens.media.VideoActivity
import com.dordatec.gulfstream.server.AgreementsService

object NotifIntentBuilder {

    /**
     * Read only by buildPromoIpCamera, where its parsed value becomes "promoId".
     */
    private const val KEY_CAMPAIGN_ID = "campaignId"
    /**
     * The public keys name fields in the payload map passed to the build methods. KEY_ID doubles
     * as the extra name for the clip and camera ids on the IpVideoActivity and
     * IpCameraLoaderActivity Intents.
     */
    const val KEY_CLIP_ID = "videoClipId"
    const val KEY_CAMERA_ID = "cameraId"
    const val KEY_CAMERA_NAME = "cam"
    const val KEY_ID = "id"
    const val KEY_IP_CAMERA_ID = "ipCameraId"
    const val KEY_EVENT_ID = "eventId"
    const val KEY_TICKET_ID = "ticketId"

    /**
     * Opens the sub-users menu of the More tab. "subUser" is the payload id parsed as an Int, so
     * "42" gives 42, while a missing or non-numeric value such as "abc" gives null.
     */
    fun buildNewAccessRequest(context: Context, data: Map<String, String>): Intent {
        return Intent(context, MainActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
            it += "params" to bundleOfNotNull(
                "tab" to R.id.action_more,
                "menuType" to MenuType.SUB_USERS,
                "subUser" to data[KEY_ID]?.toIntOrNull()
            )
        }
    }

    /**
     * Opens the main screen with "requestFinancialInfo" set to true in its params and no other
     * entry.
     */
    fun buildNewFinancialNotification(context: Context): Intent {
        return Intent(context, MainActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
            it += "params" to bundle("requestFinancialInfo" to true)
        }
    }

    fun buildNewTicketOrReply(
        context: Context, agreementId: Int?, title: String, data: Map<String, String>, pushType: PushType
    ): Intent {
        // An agreement id that is null, -1 or not in allAgreements() leads to the plain main
        // screen, so agreementFor below is only reached with a known id.
        if (agreementId == null || agreementId == -1 || !allAgreements().containsKey(agreementId)) {
            return buildDefault(context)
        }
        val reportId = data[KEY_TICKET_ID]?.toIntOrNull()
        val manager = agreementFor(agreementId)
        // Without a numeric ticketId there is no chat to open, so the default Intent is returned.
        if (reportId == null) return buildDefault(context)
        // If the chat for this ticket is already active, the method returns an action Intent with
        // no target class instead of a screen. A closed ticket maps to the refresh-ticket action,
        // and every other push type maps to the refresh-replies action.
        return if (ChatReportActivity.isActive(reportId)) {
            Intent(
                if (pushType == PushType.TICKET_IS_CLOSED) "com.dordatec.gulfstream.ACTION_REFRESH_TICKET"
                else "com.dordatec.gulfstream.ACTION_REFRESH_REPLIES"
            )
        } else {
            Intent(context, ChatReportActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                // The Report is built from the ticket id, the notification title and the
                // agreement's name, and its other constructor arguments are fixed values. The id
                // is also sent on its own as "reportId".
                it += "model" to Report(
                    reportId, -1, 0L, null, title, manager.name, 0, null
                )
                it += "reportId" to reportId
            }
        }
    }

    /**
     * A clip id that parses to an Int opens IpVideoActivity; otherwise the video tab of the main
     * screen opens. For videoClipId "12" and eventId "x", the Intent carries id 12 and no eventId
     * extra, because "x" does not parse.
     */
    fun buildIpVideo(context: Context, data: Map<String, String>): Intent {
        val clipId = data[KEY_CLIP_ID]?.toIntOrNull()
        val eventId = data[KEY_EVENT_ID]?.toIntOrNull()

        return when(clipId){
            null -> Intent(context, MainActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                it += "params" to bundle("tab" to R.id.action_video)
            }

            else -> Intent(context, IpVideoActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                it += KEY_ID to clipId
                eventId?.let { id -> it += KEY_EVENT_ID to id }
            }
        }
    }

    /**
     * Uses the same fallback as buildIpVideo: a numeric ipCameraId opens IpCameraLoaderActivity
     * with that id under KEY_ID, and anything else opens the video tab.
     */
    fun buildIpLive(context: Context, data: Map<String, String>): Intent {
        val cameraId = data[KEY_IP_CAMERA_ID]?.toIntOrNull()

        return when(cameraId){
            null -> Intent(context, MainActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                it += "params" to bundle("tab" to R.id.action_video)
            }
            else -> Intent(context, IpCameraLoaderActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                it += KEY_ID to cameraId
            }
        }
    }

    /**
     * Opens the contract-stop menu of the More tab, with no payload data.
     */
    fun buildSuspensions(context: Context): Intent {
        return Intent(context, MainActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
            it += "params" to bundle("tab" to R.id.action_more, "menuType" to MenuType.CONTRACT_STOP)
        }
    }

    /**
     * Opens the promo menu of the More tab. "promoId" comes from campaignId and is null when that
     * value is missing or not numeric.
     */
    fun buildPromoIpCamera(context: Context, data: Map<String, String>) : Intent {
        return Intent(context, MainActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
            it += "params" to bundleOfNotNull(
                "tab" to R.id.action_more,
                "menuType" to MenuType.PROMO,
                "promoId" to data[KEY_CAMPAIGN_ID]?.toIntOrNull()
            )
        }
    }

    fun buildContractIsStopped(context: Context, agreementId: Int?): Intent {
        return if (agreementId != null && agreementId != -1 && allAgreements().containsKey(agreementId)) {
            // isCurrent has to be read before the deletion, because the selection is reset
            // afterwards.
            val isCurrent = Settings.selectedAgreementId == agreementId
            agreementFor(agreementId).delete()
            AgreementsService.removeAgreement(agreementId)
            // If the removed agreement was selected, the selection becomes -1. Then, if any
            // agreements remain, it moves to the first id in Settings.agreementsOrder.
            // currentAgreement() is read only after that assignment, so the panel comes from the
            // new selection.
            if (isCurrent) Settings.selectedAgreementId = -1

            if (isCurrent && allAgreements().size > 0) {
                Settings.selectedAgreementId = Settings.agreementsOrder[0]
                Settings.selectedPanelId = currentAgreement().anyPanel.id
            }
            // All the changes above are persisted in a single save, made after every assignment.
            Settings.save()

            // The target screen depends on the selection after the update. A value of -1 means the
            // removed agreement was current and none remain, or nothing was selected before, and
            // leads to ObjectsIsEmptyActivity. Any other id leads to AgreementsActivity. Both
            // Intents carry the terminated-contract message.
            if (Settings.selectedAgreementId == -1) {
                Intent(context, ObjectsIsEmptyActivity::class.java)
            } else {
                Intent(context, AgreementsActivity::class.java)
            }.also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                it += "notificationMessage" to string(R.string.contract_is_terminated)
            }
        } else {
            buildDefault(context)
        }
    }

    /**
     * Opens the agreements list with no extras.
     */
    fun buildAccessResult(context: Context): Intent {
        return Intent(context, AgreementsActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * Unlike the tab-based methods, the params here hold a "screen" navigation id for the events
     * screen.
     */
    fun buildEvents(context: Context): Intent {
        return Intent(context, MainActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
            it += "params" to bundle("screen" to R.id.action_main_to_events)
        }
    }

    /**
     * A numeric id opens VideoActivity directly. Otherwise the video tab of the main screen
     * receives the title and cameraId in its params.
     */
    fun buildVideo(context: Context, data: Map<String, String>): Intent {
        val cameraId = data[KEY_CAMERA_ID]?.toIntOrNull()
        val id = data[KEY_ID]?.toIntOrNull()

        return when (id) {
            null -> Intent(context, MainActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                // The title is the payload's cam value when that key exists, and the localized
                // video string otherwise. The map holds non-null Strings, so a present key always
                // gives a non-null title.
                it += "params" to bundleOfNotNull(
                    "tab" to R.id.action_video,
                    "title" to if (data.containsKey(KEY_CAMERA_NAME)) data[KEY_CAMERA_NAME] else context.getString(
                        R.string.video
                    ),
                    "cameraId" to cameraId
                )
            }
            else -> Intent(context, VideoActivity::class.java).also {
                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                // Uses the same title rule as the tab branch, and the subtitle is always the empty
                // string.
                it += "title" to if (data.containsKey(KEY_CAMERA_NAME)) data[KEY_CAMERA_NAME] else string(R.string.video)
                it += "subtitle" to ""
                it += "videoId" to id
                // cameraId is added only when it parsed, so VideoActivity can receive videoId
                // alone.
                if (cameraId != null) {
                    it += "cameraId" to cameraId
                }
            }
        }
    }

    /**
     * The fallback whenever a payload lacks what a specific screen needs: the main screen with no
     * extras.
     */
    fun buildDefault(context: Context): Intent {
        return Intent(context, MainActivity::class.java).also {
            it.flags = FLAG_ACTIVITY_CLEAR_TOP
        }
    }
}
