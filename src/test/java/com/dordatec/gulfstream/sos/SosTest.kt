package com.dordatec.gulfstream.sos

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.Ticket
import com.dordatec.gulfstream.notifications.NotifTestBase
import com.dordatec.gulfstream.receivers.GeofenceDataClearedReceiver
import com.dordatec.gulfstream.receivers.GeofenceReceiver
import com.dordatec.gulfstream.receivers.MediaFileActionReceiver
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.screens.sos.MotionSosActivity
import com.dordatec.gulfstream.screens.sos.SosActivity
import com.dordatec.gulfstream.services.HomeGeofenceService
import com.dordatec.gulfstream.services.SendMessageService
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.NotificationUtils
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

/**
 * SOS and the app's background parts against the stand-in server: the SOS call from the main
 * screen, the motion SOS of camera objects, the "forgot to arm" reminder on leaving home, the
 * geofences after a reboot, the actions of a saved-file notification and chat replies sent while
 * the app is in the background. Receivers get the intents Android (and Play services) would send.
 */
class SosTest : NotifTestBase() {

    // ---- SOS from the main screen's button

    @Test
    fun sosCallFromTheMainScreen() {
        val sos = openSos(agreementId = 2, panelId = 200) as SosActivity
        val button = sos.findViewById<View>(R.id.btn_sos_call)
        val status = sos.findViewById<TextView>(R.id.tv_sos_status)
        hold(button, 3100)
        waitFor { status.text.toString() == app.getString(R.string.sos_called) }
        assertEquals(1, sosEvents(200))
    }

    @Test
    fun failedSosCallCanBeRepeated() {
        val sos = openSos(agreementId = 2, panelId = 200) as SosActivity
        // The object is no longer the user's at the server
        StubState.arr(server.state().userByLogin(LOGIN), "agreementIds").remove(com.google.gson.JsonPrimitive(2))
        hold(sos.findViewById(R.id.btn_sos_call), 3100)
        val status = sos.findViewById<TextView>(R.id.tv_sos_status)
        waitFor { status.text.toString() == "Объект не найден" }
        assertEquals(0, sosEvents(200))
    }

    // ---- motion SOS for camera-only objects

    @Test
    fun motionSosConfirmsTheCameraAlarm() {
        // A camera-only object whose camera saw motion just now
        val sos = motionSos(System.currentTimeMillis() / 1000 - 30)
        assertEquals(View.VISIBLE, sos.findViewById<View>(R.id.group_motion).visibility)
        waitFor { sos.findViewById<TextView>(R.id.tv_message).text.contains("Тверская") }
        // The clip opens from a finger on the alert's preview
        touch(sos.findViewById(R.id.iv_motion_preview))
        val video = shadowOf(sos).nextStartedActivity
        assertEquals(IpVideoActivity::class.java.name, video.component!!.className)
        assertEquals(3001, video.getIntExtra("id", -1))
        hold(sos.findViewById(R.id.btn_sos), 3100)
        val clip = StubState.byId(StubState.arr(server.state().panelData(100), "videoClips"), 3001)
        waitFor { StubState.boolOf(clip, "alarmConfirmed") }
    }

    @Test
    fun aMotionJustBeforeTheObjectsMidnightIsYesterdays() {
        // The object's clock passed midnight under a minute ago; its camera saw motion a minute before
        val now = System.currentTimeMillis() / 1000
        val offsetMinutes = ((1440 - now / 60 % 1440) % 1440).let { if (it > 720) it - 1440 else it }
        server.state().agreement(1).getAsJsonObject("timeZone").addProperty("offsetMinutes", offsetMinutes)
        val sos = motionSos(now - now % 60 - 60)
        assertEquals("Вчера 23:59", sos.findViewById<TextView>(R.id.tv_motion_time).text.toString())
    }

    // ---- leaving home with the panel not armed

    @Test
    fun leavingHomeUnarmedRaisesTheForgotToArmNotification() {
        openMain(agreementId = 1, panelId = 100)
        // Agreement 1's panel is disarmed, agreement 2's is armed
        leave(1)
        leave(2)
        val texts = notifications.mapNotNull { it.text() }
        assertTrue(texts.toString(), texts.any { it.startsWith("Вы забыли поставить на охрану") && "Квартира" in it })
        assertEquals(1, texts.count { it.startsWith("Вы забыли") })
        val logged = StubState.arr(server.state().root, "geoPositions").single().asJsonObject
        assertEquals(1, logged.get("userAgreementId").asInt)
        assertEquals(app.getString(R.string.location_notification), com.dordatec.gulfstream.models.notifications.NotifHistoryManager.data(1).first().title)
    }

    @Test
    fun comingBackWithinHalfAMinuteRaisesNothing() {
        openMain(agreementId = 1, panelId = 100)
        val exit = handle(geofenceIntent(1, Geofence.GEOFENCE_TRANSITION_EXIT), wait = false)
        waitFor { exitPending(1) }
        idleFor(10_000)
        handle(geofenceIntent(1, Geofence.GEOFENCE_TRANSITION_ENTER))
        idleFor(30_000)
        waitFor { !exit.isAlive }
        assertTrue(notifications.none { it.text()?.startsWith("Вы забыли") == true })
    }

    @Test
    fun aGeofenceErrorTurnsTheReminderOffAndSaysSo() {
        openMain(agreementId = 1, panelId = 100)
        agreementFor(1).isLocationNotifEnabled = true
        // Play services can no longer watch the home: an error code, without a transition or a location
        handle(Intent(app, GeofenceReceiver::class.java).putExtra("objectId", 1)
            .putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE))
        assertEquals(app.getString(R.string.notifications_are_stopped), notifications.lastOrNull()?.text())
        waitFor { !agreementFor(1).isLocationNotifEnabled }
    }

    // ---- geofences registered again after a reboot

    @Test
    fun geofencesAreRegisteredAgainAfterBoot() {
        withPlayServices()
        openMain(agreementId = 1, panelId = 100)
        allAgreements().keys.forEach { agreementFor(it).isLocationNotifEnabled = true }
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Clearing another app's data changes nothing
        GeofenceDataClearedReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_DATA_CLEARED, Uri.parse("package:com.example.other")))
        assertNull(geofencePendingIntent(1))
        GeofenceDataClearedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        // Each object with the reminder on gets its home geofence back
        assertNotNull(geofencePendingIntent(1))
        assertNotNull(geofencePendingIntent(2))
    }

    @Test
    fun withoutBackgroundLocationTheRemindersAreTurnedOffAfterBoot() {
        openMain(agreementId = 1, panelId = 100)
        allAgreements().keys.forEach { agreementFor(it).isLocationNotifEnabled = true }
        GeofenceDataClearedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(allAgreements().keys.none { agreementFor(it).isLocationNotifEnabled })
    }

    // ---- the actions of a saved-file notification

    @Test
    fun savedFileNotificationActions() {
        val file = File(app.getExternalFilesDir(null), "clip.mp4").apply { writeBytes(ByteArray(16)) }
        val uri = Uri.fromFile(file)
        NotificationUtils.sendMediaNotification(app, uri, app.getString(R.string.video_saved))
        val actions = notifications.single().actions.map { shadowOf(it.actionIntent).savedIntent }
        assertEquals(3, actions.size)
        // Share and open hand the file to other apps; each action takes the notification away
        MediaFileActionReceiver().onReceive(app, actions[0])
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        assertEquals(0, notifications.size)
        MediaFileActionReceiver().onReceive(app, actions[1])
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(uri, it.data) }
    }

    // ---- chat replies sent while the app is in the background

    @Test
    fun replySentWhileTheAppIsInTheBackground() {
        val main = openMain(agreementId = 1, panelId = 100)
        val ticket = Ticket(501, 0, 0L, null, null, 0)
        val reply = Reply("Отправлено из фона")
        // The server answers late: the reply is still on its way when the user leaves the app
        val sending = synchronized(server) {
            val job = SendMessageService.send(ticket, reply)
            idle()
            opened.single { it.get() === main }.pause().stop()
            job
        }
        val started = shadowOf(app).nextStartedService
        assertEquals(SendMessageService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(SendMessageService::class.java, started).create().startCommand(0, 1).get()
        waitFor { sending.isCompleted }
        waitFor { shadowOf(service).isStoppedBySelf }
        assertTrue(StubState.arr(StubState.byId(StubState.arr(server.state().root, "tickets"), 501), "replies")
            .any { StubState.str(it.asJsonObject, "text") == "Отправлено из фона" })
        assertTrue(reply.isSuccess == true)
    }

    // ---- helpers

    /** The SOS screen of camera-only object 1, whose camera saw motion at [eventDate] (Unix seconds). */
    private fun motionSos(eventDate: Long): MotionSosActivity {
        server.state().agreement(1).getAsJsonObject("kind").addProperty("id", 8)
        StubState.byId(StubState.arr(server.state().panelData(100), "events"), 1006).addProperty("date", eventDate)
        val main = openMain(agreementId = 1, panelId = 100)
        waitFor { currentPanel().lastIpAlertEvent != null }
        return openSos(main) as MotionSosActivity
    }

    private fun openSos(agreementId: Int, panelId: Int): Activity = openSos(openMain(agreementId, panelId))

    /** The SOS button of the main screen's bottom bar, tapped. */
    private fun openSos(main: MainActivity): Activity {
        val bar = findView(main.window.decorView) { it is BottomNavigation } as BottomNavigation
        waitFor { bar.isSosEnabled }
        bar.sosButton!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .also { opened += it }.setup().get()
    }

    private fun sosEvents(panelId: Int) = StubState.arr(server.state().panelData(panelId), "events")
        .count { StubState.intOf(it.asJsonObject, "type", 0) == 401 }

    /** The user leaves the home of [agreementId] and stays away. */
    private fun leave(agreementId: Int) {
        val work = handle(geofenceIntent(agreementId, Geofence.GEOFENCE_TRANSITION_EXIT), wait = false)
        waitFor { exitPending(agreementId) }
        idleFor(30_000)
        waitFor { !work.isAlive }
    }

    /**
     * What Play services sends when the device crosses the home geofence: the app's PendingIntent
     * with the transition, the geofences and the location.
     */
    private fun geofenceIntent(agreementId: Int, transition: Int): Intent {
        val geofence = Geofence.Builder().setRequestId(HomeGeofenceService.buildRequestId(agreementId))
            .setCircularRegion(55.75, 37.61, 500f).setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        val bytes = Parcel.obtain().run { (geofence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        return Intent(app, GeofenceReceiver::class.java).putExtra("objectId", agreementId)
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
            .putExtra("com.google.android.location.intent.extra.triggering_location",
                Location("gps").apply { latitude = 55.76; longitude = 37.62 })
    }

    /**
     * The receiver gets the intent and queues the work; the job scheduler then runs it in the
     * service (on a thread of its own, as it does on a device).
     */
    private fun handle(intent: Intent, wait: Boolean = true): Thread {
        GeofenceReceiver().onReceive(app, intent)
        val service = Robolectric.buildService(HomeGeofenceService::class.java).create().get()
        val onHandleWork = HomeGeofenceService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        val work = thread { onHandleWork.invoke(service, Intent().putExtras(intent)) }
        if (wait) waitFor { !work.isAlive }
        return work
    }

    /** Whether the exit from [agreementId]'s home waits out its half minute (the service keeps its job meanwhile). */
    private fun exitPending(agreementId: Int) = ((HomeGeofenceService::class.java.getDeclaredField("jobs")
        .apply { isAccessible = true }.get(null) as Map<*, *>)[agreementId] as? Job)?.isActive == true

    private fun geofencePendingIntent(agreementId: Int) = android.app.PendingIntent.getBroadcast(app, agreementId,
        Intent(app, GeofenceReceiver::class.java), android.app.PendingIntent.FLAG_NO_CREATE)
}
