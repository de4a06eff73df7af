package com.dordatec.gulfstream.services

import android.content.Context
import android.content.Intent
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.fragments.ReportsFragment
import com.dordatec.gulfstream.fragments.ToolbarFragment2
import com.dordatec.gulfstream.models.PushModel
import com.dordatec.gulfstream.models.PushType
import com.dordatec.gulfstream.models.PushType.*
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.alertsignals.TriggeredAlert
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager
import com.dordatec.gulfstream.presenters.MainActivityPresenter
import com.dordatec.gulfstream.presenters.MainPresenter
import com.dordatec.gulfstream.screens.ChatReportActivity
import com.dordatec.gulfstream.server.UsersService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.NotifIntentBuilder
import com.dordatec.gulfstream.utils.NotificationUtils
import com.dordatec.gulfstream.utils.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** Extended [FirebaseMessagingService] for processing notifications and other push types. */
class FirebaseMessagingServiceEx : FirebaseMessagingService() {

    /**
     * Inits new token when it's created and sends it to the BE.
     * @param token String value of FCM.
     */
    override fun onNewToken(token: String) {
        // runBlocking with join keeps this callback from returning until the upload attempt
        // finishes.
        runBlocking {
            super.onNewToken(token)

            // Clearing the stored token first is required because updateToken returns early while
            // Settings.pushToken is non-null, so the new token would never be sent.
            Settings.pushToken = null
            Settings.save()

            // Sends token to the server
            updateToken(token).join()
        }
    }

    /**
     * Processes push message.
     * @param remoteMessage Raw message data from Firebase.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a data payload are ignored.
        if (remoteMessage.data.isEmpty()) {
            return
        }

        GlobalScope.launchUI {
            processMessage(remoteMessage.data)
        }
    }

    /**
     * Processes push message.
     * @param params Arguments passed through push.
     */
    private fun processMessage(params: Map<String, String>) {
        // Processes push type.
        val type = PushType.parse(params[KEY_TYPE])
        // Runs before the per-type handling, so history is recorded even for types that return
        // early below.
        addToHistoryIfNeeded(type, params)

        // Pushes and alerts connected.
        initAlertSignal(this, params)

        // Updates quick status badge.
        if (type != PushType.CONTRACT_IS_STOPPED) {
            // excludeArm is true for ARMED, DISARMED and NIGHT_MODE, and false for every other
            // type.
            sendLocalBroadcast(this,
                "com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS",
                bundle("excludeArm" to (type in arrayOf(PushType.ARMED, PushType.DISARMED, PushType.NIGHT_MODE))))
        }

        // Processes each type push separately.
        processPushByType(type, params)

        // This type only updates badges, so no history entry text is used and no notification or
        // broadcast intent is built.
        if (type == PushType.REPLIES_HAVE_BEEN_READ) {
            return
        }

        // Push TITLE.
        val title = params[KEY_TITLE] ?: ""

        // Gets Agreement ID for current push.
        val agreementId = params[KEY_AGREEMENT_ID]?.toIntOrNull()

        // Gets Panel ID for current push.
        val panelId = parsePanelId(params)

        // Builds appropriate Intent for current push type.
        val intent = when (type) {
            NEW_TICKET_REPLY, NEW_TICKET, TICKET_IS_CLOSED ->
                NotifIntentBuilder.buildNewTicketOrReply(this, agreementId, title, params, type)

            NEW_FINANCIAL_NOTIFICATION -> NotifIntentBuilder.buildNewFinancialNotification(this)
            VIDEO -> NotifIntentBuilder.buildVideo(this, params)
            PROMO_IP_CAMERA -> NotifIntentBuilder.buildPromoIpCamera(this, params)
            NEW_ACCESS_REQUEST -> NotifIntentBuilder.buildNewAccessRequest(this, params)
            ACCESS_RESULT -> NotifIntentBuilder.buildAccessResult(this)
            CONTRACT_IS_STOPPED -> NotifIntentBuilder.buildContractIsStopped(this, agreementId)
            IP_CAMERA_OFFLINE, IP_VIDEO -> NotifIntentBuilder.buildIpVideo(this, params)
            IP_LIVE -> NotifIntentBuilder.buildIpLive(this, params)
            SUSPENSION -> NotifIntentBuilder.buildSuspensions(this)

            POWER_FAILED, POWER_RESTORED, SMOKE, CRITICAL_TEMPERATURE, WATER_LEAK, GAS_LEAK ->
                NotifIntentBuilder.buildEvents(this)

            // Reuses the quick status action so this push refreshes app state rather than showing
            // a notification.
            SILENT_UPDATE -> Intent("com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS")
            else -> NotifIntentBuilder.buildDefault(this)
        }

        // Puts Agreement ID and/or Panel ID to Intent before it's started.
        if (agreementId != null && Settings.agreementsOrder.contains(agreementId)) {
            intent.putExtra("agreementId", agreementId)
        }
        if (panelId != null) {
            intent.putExtra("panelId", panelId)
        }

        // Only an intent without an action becomes a notification; one with an action, such as the
        // SILENT_UPDATE intent, goes out as a local broadcast instead.
        if (intent.action.isNullOrEmpty()) {
            // Sets FLAG for clearing TOP.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The new Intent for creating new Notification.
            NotificationUtils.sendNotification(
                this,
                title,
                HtmlCompat.fromHtml(params[KEY_TEXT] ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT),
                intent,
                intent.hashCode(),
            )
        } else {
            // Broadcasts new Intent and sends it to the app for processing.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Initializes a new item in Notifications History for existed Panel.
     * @param params Arguments passed through push.
     */
    private fun addToHistoryIfNeeded(type: PushType, params: Map<String, String>) {
        // Stopped-contract and IP camera promo pushes are never added to history.
        if (type in arrayOf(CONTRACT_IS_STOPPED, PROMO_IP_CAMERA)) {
            return
        }

        val ticketId = params["ticketId"]?.toIntOrNull()
        val agreementId = params[KEY_AGREEMENT_ID]?.toIntOrNull()
        val text = params[KEY_TEXT]
        // Pushes with no text are not stored, nor are chat pushes for a ticket whose chat screen
        // is open.
        if (text.isNullOrEmpty() || (type.isChatType && ticketId != null && ChatReportActivity.isActive(ticketId))) {
            return
        }

        // Gets Panel ID.
        val panelId = parsePanelId(params)

        // Gets selected agreement ID.
        val selectedAgreementId = if (agreementId != null && agreementId > 0) {
            agreementId
        } else {
            Settings.selectedAgreementId
        }

        // Adds the item only for a positive Agreement ID.
        if (selectedAgreementId > 0) {
            // A push without any panel ID is stored under panel -1.
            NotifHistoryManager.addNewItem(selectedAgreementId, panelId ?: -1, params[KEY_TITLE], params[KEY_TEXT])
        }
    }

    /**
     * Checks for actions with current push.
     * @param params Arguments passed through push.
     * @param type Current push type.
     */
    private fun processPushByType(type: PushType, params: Map<String, String>) {
        val ticketId = params["ticketId"]?.toIntOrNull()
        val agreementId = params[KEY_AGREEMENT_ID]?.toIntOrNull()
        val balance = params[KEY_BALANCE]?.toFloatOrNull()

        when (type) {
            REPLIES_HAVE_BEEN_READ -> {
                ticketId ?: return
                // The ticket's count drops straight to 0, and the agreement count below by as many
                // replies; a ticket with 3 unread replies lowers the agreement badge by 3.
                val unread = Settings.badgeCounts.get(ticketId, 0)
                Settings.badgeCounts.put(ticketId, 0)
                Settings.save()

                // Fixes Report count for Agreement button.
                if (isValidAgreementId(agreementId)) {
                    repeat(unread) { agreementFor(agreementId!!).decReportsBadgeCount() }
                    allAgreements().save()
                }

                sendLocalBroadcast(
                    context = this,
                    action = "com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE",
                    extras = bundle("ticket" to ticketId)
                )
            }

            REPLIES_HAVE_NOT_BEEN_READ -> {
                ticketId ?: return
                // An unseen ticket starts from 0, so its first unread push sets the count to 1.
                val value = Settings.badgeCounts.get(ticketId, 0)
                Settings.badgeCounts.put(ticketId, value + 1)
                Settings.save()

                // Fixes Report count for Agreement button.
                if (isValidAgreementId(agreementId)) {
                    agreementFor(agreementId!!).incReportsBadgeCount()
                    allAgreements().save()
                }

                sendLocalBroadcast(
                    context = this,
                    action = "com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE",
                    extras = bundle("ticket" to ticketId)
                )
            }

            CARD_CHANGED -> sendLocalBroadcast(this, "com.dordatec.gulfstream.ACTION_UPDATE_SUB_USERS")

            BALANCE -> {
                // A balance that is absent or not a number leaves the agreement unchanged and
                // sends no broadcast.
                if (balance != null && isValidAgreementId(agreementId)) {
                    agreementFor(agreementId!!).balance = balance
                    allAgreements().save()
                    sendLocalBroadcast(this, "android.location.ACTION_UPDATE_BOTTOM_NAVIGATION")
                }
            }

            NEW_ACCESS_REQUEST -> {
                if (isValidAgreementId(agreementId)) {
                    agreementFor(agreementId!!).apply {
                        incAccessRequestsForMeCount()
                        allAgreements().save()
                    }

                    sendLocalBroadcast(this, "android.location.ACTION_UPDATE_BOTTOM_NAVIGATION")
                }
            }

            CONTRACT_SELECTED -> {
                // Flag for showing "Loading" on Main from push
                MainActivityPresenter.checkAgreementsFlow.value = true

                // Send to Main broadcast that initiates checking of user's agreements
                sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"))
                sendLocalBroadcast(this, "com.dordatec.gulfstream.ACTION_UPDATE_SUB_USERS")
            }

            CARD_ASSIGNED -> sendLocalBroadcast(this, "com.dordatec.gulfstream.ACTION_UPDATE_SUB_USERS")
            IP_CAMERA_OFFLINE -> IpAlertController.restartMonitoring()

            TICKET_IS_CLOSED -> {
                // Refreshes the tickets list only while the reports screen is shown.
                if (ToolbarFragment2.activeScreen == ReportsFragment::class.simpleName) {
                    sendLocalBroadcast(this, "com.dordatec.gulfstream.ACTION_REFRESH_TICKETS")
                }
            }

            PROMO_IP_CAMERA -> {
                Settings.shouldShowIpFullBanner = true
                Settings.save()
            }

            else -> {}
        }
    }

    /** Initiate alert sign logic.*/
    private fun initAlertSignal(context: Context, params: Map<String, String>) {
        // Only the key's presence is checked; its value is ignored.
        if (params.containsKey(KEY_IS_TRIGGERED_ALERT)) {
            val agreementId = params[KEY_AGREEMENT_ID]?.toIntOrNull() ?: return
            val panelId = parsePanelId(params) ?: return
            // An alert for an unknown agreement or panel is dropped without saving or
            // broadcasting.
            val panel = agreementFor(agreementId).panelOrNull(panelId) ?: return
            panel.triggeredAlert = TriggeredAlert()
            allAgreements().save()
            sendLocalBroadcast(context, Intent("com.dordatec.gulfstream.ACTION_SHOW_ALERT_SIGNAL"))
            // MainPresenter is flagged only when the alert concerns the agreement and panel
            // currently shown.
            if (currentAgreement().id == agreementId && currentPanel().id == panelId) {
                // Set flag for alert signal MainPresenter refresh
                MainPresenter.needAlertSignalRefresh.value = true
            }
        }
    }

    /**
     * Rejects null, -1 and IDs not in the stored agreements, which is what makes the later
     * agreementId!! calls non-null.
     */
    private fun isValidAgreementId(agreementId: Int?): Boolean = (agreementId != null && agreementId != -1 && allAgreements().containsKey(agreementId))

    companion object {
        // Common push keys:
        private const val KEY_TYPE = "type"
        private const val KEY_TEXT = "text"
        private const val KEY_TITLE = "title"
        private const val KEY_AGREEMENT_ID = "userAgreementId"
        private const val KEY_PANEL_ID = "transmitterId"
        private const val KEY_PANEL_ID_ALIAS = "panelId"
        private const val KEY_PANEL_ID_ALIAS_2 = "pnl"
        private const val KEY_BALANCE = "newBalance"
        private const val KEY_IS_TRIGGERED_ALERT = "involvedInAlarmManagement"

        /**
         *  Updates push unique token on the server.
         *  @param token Push token to update.
         */
        @JvmStatic
        @JvmOverloads
        fun updateToken(token: String? = null): Job = GlobalScope.launchUI {
            // Checking to null all necessary objects.
            if (Settings.pushToken != null || Settings.user == null) {
                return@launchUI
            }

            // With no token given, the current FCM token is fetched; if that yields null, nothing
            // is sent.
            val pushToken: String = token ?: FirebaseMessaging.getInstance().token.await() ?: return@launchUI

            // Sends push token to the server
            val uniqueId = android.provider.Settings.Secure.getString(
                Utils.context.contentResolver,
                android.provider.Settings.Secure.ANDROID_ID
            )
            val isSuccess = withContext(Dispatchers.IO) {
                UsersService.pushToken(PushModel(uniqueId, pushToken)).call<ApiResult<String>>().isSuccess
            }

            // The token is stored only after the server accepts it, so a failed upload leaves
            // pushToken null and a later call tries again.
            if (isSuccess) {
                Settings.pushToken = pushToken
                Settings.save()
            }
        }

        // Keys are tried in order transmitterId, panelId, pnl; a non-numeric value falls through
        // to the next key, and null means none parsed.
        private fun parsePanelId(params: Map<String, String>): Int? = params[KEY_PANEL_ID]?.toIntOrNull()
            ?: params[KEY_PANEL_ID_ALIAS]?.toIntOrNull()
            ?: params[KEY_PANEL_ID_ALIAS_2]?.toIntOrNull()
    }
}
