/*
 * Watches a 500 m circle around each agreement's saved location and reacts when the device leaves
 * it. register sets up the geofence, and its broadcast PendingIntent carries an "objectId" extra,
 * the key onHandleWork reads. On an enter, any pending exit job for that agreement is cancelled.
 * On an exit, a job waits 30 seconds, then checks each panel's area arm status and posts a
 * notification for each panel not fully armed. The companion holds the shared state: the jobs map
 * keyed by agreement id, and a context that onExit stores for the delayed job to use.
 */
package com.dordatec.gulfstream.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.LocationModel
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.receivers.GeofenceReceiver
import com.dordatec.gulfstream.screens.SplashActivity
import com.dordatec.gulfstream.server.AreasService
import com.dordatec.gulfstream.server.GeoPositionLoggingService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.NotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class HomeGeofenceService : JobIntentService() {

    companion object {

        /**
         * 30 seconds in milliseconds: how long an exit waits before it acts, giving an enter time
         * to cancel it.
         */
        private const val EXIT_CONFIRM_DELAY = 30 * 1000L

        /**
         * Maps an agreement id to its pending exit-confirmation job. An enter or a newer exit for
         * the same agreement cancels and removes it.
         */
        private val jobs = HashMap<Int, Job>()

        /**
         * Set by onExit and read by the delayed job after its wait; null until the first exit.
         */
        private var context: Context? = null

        /**
         * Does nothing when no job is stored for the agreement.
         */
        private fun cancelJobs(agreementId: Int) {
            jobs[agreementId]?.let {
                it.cancel()
                jobs.remove(agreementId)
            }
        }

        /**
         * Sends an agreement-level message through a TagNode with panel -1, so its hash is
         * agreementId*31 - 1; for agreement 5 that is 154.
         */
        fun sendNotification(context: Context?, agreementId: Int, message: String) {
            sendNotification(context, TagNode(agreementId, -1, -1.0, -1.0), message)
        }

        /**
         * Adds the message to notification history, then posts it. The PendingIntent request code
         * is the TagNode hash, so each agreement/panel pair gets its own intent. The notification
         * id is always 1, so each post replaces the one shown before. Throws if context is null.
         */
        private fun sendNotification(context: Context?, tagNode: TagNode, message: String) {
            NotifHistoryManager.addNewItem(tagNode.agreementId, tagNode.panelId, context!!.getString(R.string.location_notification), message)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationIntent = Intent(context, SplashActivity::class.java)
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val pendingIntent = PendingIntent.getActivity(context, tagNode.hashCode(), notificationIntent, PendingIntent.FLAG_ONE_SHOT)
            // The channel must exist before a notification is built with this channel id on
            // Android O and later.
            NotificationUtils.createBaseChannelIfNeeded(context)
            val builder = NotificationCompat.Builder(context, "com.dordatec.gulfstream")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.statusbar_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setTicker(context.getString(R.string.app_name))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
            // A failed notify is only logged, so onExit's panel loop goes on to the next panel.
            try {
                showGeoLog("geofence onExit notify with message: $message")
                manager.notify(1, builder.build())
            } catch (e: Exception) {
                showGeoLog("geofence onExit notify error: ${e.message}")
                e.printStackTrace()
            }
        }

        /**
         * Linear search by requestId. A null or empty list returns false.
         */
        fun hasGeofence(geofences: List<Geofence>?, id: String): Boolean {
            if (geofences.isNullOrEmpty()) return false
            for (g in geofences) {
                if (g.requestId == id) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun register(context: Context, agreementId: Int, location: LocationModel) {
            showGeoLog("register for location: $location; request: ${buildRequestId(agreementId)}")
            // Without Play services, no geofence is added and no error broadcast is sent.
            if (!GulfStreamUtils.playServicesIsAvailable(context)) return
            val client = LocationServices.getGeofencingClient(context)
            // INITIAL_TRIGGER_ENTER fires an enter at once if the device is already inside. That
            // cancels any pending exit job. The circle never expires, and adding the same request
            // id again replaces the earlier geofence.
            val builder = GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofence(Geofence.Builder()
                            .setRequestId(buildRequestId(agreementId))
                            .setCircularRegion(location.latitude, location.longitude, 500f)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build())
            // Using agreementId as the request code gives each agreement its own broadcast intent,
            // and FLAG_UPDATE_CURRENT refreshes its extras. On failure, location notifications are
            // switched off for that agreement and saved. An error broadcast is then sent with the
            // ApiException status code, or -1 for any other exception.
            client.addGeofences(builder.build(), PendingIntent.getBroadcast(context, agreementId,
                    Intent(context, GeofenceReceiver::class.java).putExtra("objectId", agreementId),
                    PendingIntent.FLAG_UPDATE_CURRENT))
                    .addOnFailureListener { exc ->
                        ObjectManager.instanceFor(agreementId).isLocationNotifEnabled = false
                        ObjectManager.saveOld()
                        val code = if (exc is ApiException) exc.statusCode else -1
                        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR").putExtra("code", code))
                    }
        }

        @JvmStatic
        fun unregister(context: Context, agreementId: Int) {
            // Removal matches only by request id, so this must build the same id that register
            // used.
            LocationServices.getGeofencingClient(context).removeGeofences(listOf(buildRequestId(agreementId)))
        }

        /**
         * For agreement 7 this gives "homeLocation_7". onHandleWork looks for this id among the
         * triggering geofences.
         */
        fun buildRequestId(agreementId: Int): String = "homeLocation_$agreementId"

        /**
         * Logs only when exportLogMode is on.
         */
        fun showGeoLog(msg: String) {
            if (ApplicationEx.exportLogMode) {
                Log.d("AppGeofence", msg)
            }
        }

    }

    /**
     * Key for notification PendingIntents. hashCode uses only the agreement and panel and ignores
     * the coordinates; agreement 2 with panel 10 gives 2*31+10 = 72.
     */
    class TagNode(val agreementId: Int, val panelId: Int, val latitude: Double, val longitude: Double) {
        override fun hashCode(): Int {
            return agreementId * 31 + panelId
        }
    }

    /**
     * runBlocking holds the work thread until onExit's job ends or is cancelled, so the 30-second
     * wait stays inside this call. A null event returns before anything else runs.
     */
    override fun onHandleWork(intent: Intent) {
        runBlocking(Dispatchers.IO) {
            val geofencingEvent: GeofencingEvent = GeofencingEvent.fromIntent(intent) ?: return@runBlocking
            // A missing triggering location is passed on as -1.0.
            val tLatitude = geofencingEvent.triggeringLocation?.latitude ?: -1.0
            val tLongitude = geofencingEvent.triggeringLocation?.longitude ?: -1.0
            // Falls back to -1 when the intent has no "objectId" extra.
            val agreementId = intent.getIntExtra("objectId", -1)
            NotificationUtils.createBaseChannelIfNeeded(this@HomeGeofenceService)
            // Goes to the foreground with the agreement id as the notification id. This runs
            // before any transition or error is looked at.
            startForeground(agreementId, NotificationCompat.Builder(this@HomeGeofenceService, "com.dordatec.gulfstream")
                    .setSmallIcon(R.drawable.statusbar_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.foreground_message))
                    .setTicker(getString(R.string.foreground_message))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.foreground_message)))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build())
            showGeoLog("geofence onHandleWork for location: $tLatitude, $tLongitude; hasError: ${geofencingEvent.hasError()}; code: ${geofencingEvent.errorCode}")
            // An errored event skips all transition handling.
            if (geofencingEvent.hasError()) {
                onError(agreementId, tLatitude, tLongitude)
                return@runBlocking
            }
            val geofenceTransition = geofencingEvent.geofenceTransition
            showGeoLog("geofence onHandleWork requestId: ${buildRequestId(agreementId)}; hasGeofence: ${hasGeofence(geofencingEvent.triggeringGeofences, buildRequestId(agreementId))}; triggered ids: ${geofencingEvent.triggeringGeofences?.map { it.requestId }?.toTypedArray()?.contentDeepToString()}")
            // Events that do not name this agreement's geofence are ignored.
            if (!hasGeofence(geofencingEvent.triggeringGeofences, buildRequestId(agreementId))) return@runBlocking
            showGeoLog("geofence onHandleWork transition: $geofenceTransition; ${when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
                Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
                else -> "unknown"
            }}")
            // An enter cancels the pending exit, so leaving and coming back within 30 seconds
            // sends nothing. Other transition types are ignored.
            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> cancelJobs(agreementId)
                Geofence.GEOFENCE_TRANSITION_EXIT -> onExit(agreementId, tLatitude, tLongitude)
            }
        }
    }

    /**
     * Cancels any earlier pending job, launches a new one on Main, stores it, then joins it. It
     * returns when the panel loop finishes or when an enter cancels the job during its delay.
     */
    suspend fun onExit(agreementId: Int, latitude: Double, longitude: Double) {
        cancelJobs(agreementId)
        context = applicationContext
        showGeoLog("geofence onExit")
        val job = GlobalScope.launch(Dispatchers.Main) {
            showGeoLog("geofence onExit launch")
            // The exit is only acted on if no enter cancels this job within the delay
            delay(EXIT_CONFIRM_DELAY)
            showGeoLog("geofence onExit delay; has user: ${Settings.user != null}")
            // Loaded before the user check, so it is read even when the job then stops for lack of
            // a user.
            val settings = agreementFor(agreementId)
            // With no signed-in user, nothing is queried or sent.
            if (Settings.user == null) return@launch
            for (panel in settings.panels) {
                showGeoLog("geofence onExit call for panel: ${panel.caption}")
                // Panels are queried one at a time on IO, so a slow call delays the panels after
                // it.
                val response: Array<AreaModel>? = withContext(Dispatchers.IO) {
                    AreasService.quick(panel.id).call<ApiResult<Array<AreaModel>>>().result()
                }
                showGeoLog("geofence onExit response for panel: ${panel.caption}; status: $response; has context: ${context != null}")
                // A null context ends the whole job, not just this panel.
                val _context = context ?: return@launch
                val node = TagNode(agreementId, panel.id, latitude, longitude)
                // An all-armed result, or an empty area array, which also satisfies all(), sends
                // nothing for this panel. A null result, from a failed call,
                // still notifies.
                if (response != null && response.all { it.status == ArmStatus.ARM || it.status == ArmStatus.NIGHT_MODE }) continue
                // If every status is known, the message says the object was not armed; an UNKNOWN
                // status or a null result gives the "you leave" message. For example, [ARM,
                // DISARM] gives the not-armed text, [ARM, UNKNOWN] gives the leave text, and null
                // also gives the leave text.
                val notificationMessage = if (response != null && response.none { it.status == ArmStatus.UNKNOWN })
                    _context.getString(R.string.you_forgot_to_arm_object, settings.getNameAndSystem(panel.id))
                else _context.getString(R.string.you_leave_object, settings.getNameAndSystem(panel.id))
                showGeoLog("geofence onExit sendNotification for panel: ${panel.caption}")
                sendNotification(_context, node, notificationMessage)
                // Logs the position in a separate coroutine whose result is ignored. It runs once
                // for each notified panel, so two unarmed panels log the position twice.
                GlobalScope.launch(Dispatchers.IO) {
                    GeoPositionLoggingService.logging(agreementId, latitude, longitude).call<ApiResult<Any>>()
                }
            }
        }
        // The job is stored right after launch, so an enter's cancelJobs can find it during the
        // delay.
        jobs[agreementId] = job
        job.join()
    }

    /**
     * Turns off location notifications for the agreement on Main, broadcasts the error, and posts
     * a "stopped" notice with panel -1.
     */
    fun onError(agreementId: Int, latitude: Double, longitude: Double) {
        GlobalScope.launch(Dispatchers.Main) {
            ObjectManager.instanceFor(agreementId).isLocationNotifEnabled = false
            ObjectManager.saveOld()
        }
        // Unlike the failure broadcast in register, this one carries no "code" extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR"))
        val node = TagNode(agreementId, -1, latitude, longitude)
        val notificationMessage = getString(R.string.notifications_are_stopped)
        sendNotification(this, node, notificationMessage)
    }

}
