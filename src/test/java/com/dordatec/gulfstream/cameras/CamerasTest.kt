/*
 * Exercises the IP-camera features the way the app reaches them: the cameras tab, live view, alarm
 * clips, the settings screens, the promo banner and push links. The panel holds camera 1001
 * «Прихожая», which is online, and camera 1002, which is offline. openLive goes from the cameras
 * tab to LiveActivity, and openSettings goes on to IpCameraSettingsActivity and waits until the
 * rotation switch is enabled. Each test acts through the UI and then waits until the change
 * reaches the server data, read through StubState from cameraSettings, camera or panelData. row()
 * finds a camera's holder in the list even when other rows shift its position.
 */
package com.dordatec.gulfstream.cameras

import android.app.Activity
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.CameraHolder
import com.dordatec.gulfstream.dialogs.IpCameraBannerDialog
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.fragments.PromoFragment
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.SensitivityMotionSensorActivity
import com.dordatec.gulfstream.screens.ipcameras.AlarmSoundActivity
import com.dordatec.gulfstream.screens.ipcameras.ChangeWifiActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraChangeNameActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraChangePassActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraInfoActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraLoaderActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraMotionActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraNotifsActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraPowerActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraSettingsActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraWifiActivity
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.screens.ipcameras.SelectWifiHelpActivity
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.NotifIntentBuilder
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** IP cameras against the stand-in server, reached as the app reaches them. */
class CamerasTest : CamerasTestBase() {

    /**
     * Scrolls to the camera's adapter position and waits until the holder there is bound to that
     * camera. It retries while the camera is missing from the list or the holder is not yet bound.
     */
    private fun row(fragment: CamerasFragment, cameraId: Int): CameraHolder {
        val rv = rows(fragment)
        // Matches only items that are CameraViewModels whose device is an IpCamera with this id.
        // Other rows, such as a banner, never match.
        fun isTheCamera(item: Any?) = (item as? com.dordatec.gulfstream.viewmodels.CameraViewModel)?.device.let { d -> d is IpCamera && d.id == cameraId }
        // Rows that come later (a banner) move the camera down: its row is looked up again until bound to it
        return waitForValue {
            val adapter = rv.adapter as com.dordatec.gulfstream.adapters.CamerasAdapter
            val index = adapter.items.indexOfFirst(::isTheCamera).takeIf { it >= 0 } ?: return@waitForValue null
            // toNotifyPosition maps the list index to the adapter position. The scroll makes the
            // holder at that position exist before it is looked up.
            val position = adapter.toNotifyPosition(index)
            rv.scrollToPosition(position)
            (rv.findViewHolderForAdapterPosition(position) as? CameraHolder)?.takeIf { isTheCamera(it.item) }
        }
    }

    /** The live screen of «Прихожая», opened from its row of the cameras tab. */
    private fun openLive(): LiveActivity {
        val (main, cameras) = openCameras()
        // Every row must finish loading before its live button is pressed.
        waitFor { cameraItems(cameras).none { it.inProgress } }
        row(cameras, 1001).binding.btnToList.performClick()
        return next(main, LiveActivity::class.java)
    }

    private fun openSettings(): IpCameraSettingsActivity {
        val live = openLive()
        live.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        val settings = next(live, IpCameraSettingsActivity::class.java)
        // The rotation switch becomes enabled only once the settings have loaded, so the tests use
        // it as the ready sign.
        waitFor { settings.binding.swRotation.isEnabled }
        return settings
    }

    // ---- the cameras tab

    @Test
    fun camerasTabListsBothCamerasAndTurnsMotionDetectionOff() {
        val (_, cameras) = openCameras()
        // Both cameras are listed by name, 1001 first, and the first row starts checked.
        assertEquals(listOf("Прихожая", "Гостиная"), cameraItems(cameras).map { (it.device as IpCamera).name })
        waitFor { cameraItems(cameras).none { it.inProgress } }
        assertTrue(cameraItems(cameras)[0].itemChecked)

        val sw = row(cameras, 1001).binding.swItem
        assertTrue(sw.isChecked)
        // Turning the switch off must clear enableMotionDetectionOnArming on the server. The row
        // must then finish its progress and show unchecked.
        sw.performClick()
        waitFor { !StubState.boolOf(cameraSettings(1001), "enableMotionDetectionOnArming") }
        waitFor { cameraItems(cameras).none { it.inProgress } && !cameraItems(cameras)[0].itemChecked }
    }

    @Test
    fun anOfflineCameraHasNoMotionSwitch() {
        val (_, cameras) = openCameras()
        waitFor { cameraItems(cameras).none { it.inProgress } }
        // Camera 1002 is offline, so its row hides the motion switch entirely.
        assertEquals(android.view.View.GONE, row(cameras, 1002).binding.swItem.visibility)
    }

    // ---- live view

    @Test
    fun liveViewStartsTheStreamAndTurnsTheLampOn() {
        // The stream is made available before the screen opens. The lamp button can take up to 15
        // s to become clickable.
        LCOpenSDK_PlayWindow.setStreamAvailable(true)
        val live = openLive()
        assertEquals("Прихожая", live.supportActionBar?.title)
        // the stream began: the lamp button comes alive with the lamp's state from the server
        waitFor(15_000) { live.binding.btnSpotlight.isClickable }
        live.binding.btnSpotlight.performClick()
        // Tapping the lamp must set lampOn on the server, and the spinner must then hide.
        waitFor { StubState.boolOf(camera(1001), "lampOn") }
        // the lamp's request ends its spinner too
        waitFor { live.binding.ivConnecting.visibility == android.view.View.GONE }
    }

    @Test
    fun withoutAStreamTheLampStaysOff() {
        val live = openLive()
        // Waits 2.5 s of real time and then lets pending work run, so the stream had time to
        // start. Without a stream the lamp button stays unclickable and lampOn stays false.
        Thread.sleep(2500)
        idle()
        assertFalse(live.binding.btnSpotlight.isClickable)
        assertFalse(StubState.boolOf(camera(1001), "lampOn"))
    }

    /**
     * The qualifiers give a phone-sized screen for the layout checks. The event date is in epoch
     * seconds, hence the division by 1000, and is set 30 s back so the alert counts as fresh.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun liveViewAlertConfirmsAndOpensTheFreshAlarmClip() {
        // «Прихожая» saw motion half a minute ago: the IP alert reaches the live view with its SOS
        StubState.byId(StubState.arr(panelData, "events"), 1006).addProperty("date", System.currentTimeMillis() / 1000 - 30)
        val live = openLive()
        waitFor { live.binding.btnSos.visibility == android.view.View.VISIBLE }
        // On a common phone it reads on the dark screen, and the alert, the SOS and its hint follow each other down it
        with(live.binding) {
            // The toolbar, motion name and SOS hint must be readable on the dark screen.
            listOf(toolbar, tvMotionName, tvSosHint).forEach(::assertReadable)
            // top() is a view's y position in the window. The checks require the preview, the SOS
            // button and the hint to follow each other down without overlap, with the hint ending
            // inside content.
            fun top(view: android.view.View) = IntArray(2).also(view::getLocationInWindow)[1]
            assertTrue(top(btnSos) >= top(ivMotionPreview) + ivMotionPreview.height)
            assertTrue(top(tvSosHint) >= top(btnSos) + btnSos.height)
            assertTrue(top(tvSosHint) + tvSosHint.height <= top(content) + content.height)
        }
        // Holding SOS for 3100 ms must confirm the alarm of clip 3001 on the server.
        hold(live.binding.btnSos, 3100)
        waitFor { StubState.boolOf(StubState.byId(StubState.arr(panelData, "videoClips"), 3001), "alarmConfirmed") }
        // A finger on the alert's preview opens its clip
        touch(live.binding.ivMotionPreview)
        // A touch on the alert's preview must start IpVideoActivity for clip 3001.
        val video = waitForStart(IpVideoActivity::class.java)
        assertEquals(3001, video.getIntExtra("id", -1))
    }

    // ---- an alarm clip

    @Test
    fun alarmClipOpensFromItsEventAndIsMarkedViewed() {
        selectPanel()
        // Opened with a clip id and its event id, the screen must show the camera's name as its
        // title and mark event 1006 as watched.
        val video = open(IpVideoActivity::class.java, "id" to 3001, "eventId" to 1006)
        waitFor { video.supportActionBar?.title == "Прихожая" }
        listOf(video.binding.toolbar, video.binding.tvSubtitle).forEach(::assertReadable)
        val event = StubState.byId(StubState.arr(panelData, "events"), 1006)
        waitFor { StubState.boolOf(event, "videoClipWatched") }
    }

    @Test
    fun anUnknownClipIsReportedUnavailable() {
        selectPanel()
        // Clip 9999 is unknown, so a dialog must appear.
        val video = open(IpVideoActivity::class.java, "id" to 9999)
        waitFor { dialog(video) != null }
    }

    // ---- settings: flip and rename

    @Test
    fun settingsFlipThePictureAndRenameTheCamera() {
        val settings = openSettings()
        assertFalse(settings.binding.swRotation.isChecked)
        settings.binding.swRotation.performClick()
        waitFor { StubState.boolOf(cameraSettings(1001), "flipPicture") }

        settings.binding.btnName.performClick()
        val rename = next(settings, IpCameraChangeNameActivity::class.java)
        val et = rename.findViewById<android.widget.EditText>(R.id.et_name)
        assertEquals("Прихожая", et.text.toString())
        // A name of only spaces is not saved, and the screen stays open. A real name is saved on
        // the server and returned in the result's "name" extra.
        et.setText("  ")
        rename.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        idle()
        assertFalse(rename.isFinishing)
        et.setText("Коридор")
        rename.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor { rename.isFinishing }
        assertEquals("Коридор", StubState.str(camera(1001), "name"))
        assertEquals("Коридор", shadowOf(rename).resultIntent.getStringExtra("name"))
    }

    // ---- info

    @Test
    fun infoShowsModelSerialAndFirmware() {
        val settings = openSettings()
        settings.binding.btnInfo.performClick()
        val info = next(settings, IpCameraInfoActivity::class.java)
        // Waiting for the firmware version ensures the info has loaded before the serial is read.
        waitFor { info.binding.model?.softwareVersion == "2.800.0000000.7.R" }
        assertEquals("6F0A1B2C3D4E", info.binding.model?.serial)
    }

    // ---- motion detection and sensitivity

    @Test
    fun motionDetectionAndItsSensitivity() {
        val settings = openSettings()
        settings.binding.btnMotion.performClick()
        val motion = next(settings, IpCameraMotionActivity::class.java)
        waitFor { motion.binding.swDetection.isChecked }
        motion.binding.swDetection.performClick()
        waitFor { !StubState.boolOf(cameraSettings(1001), "enableMotionDetectionOnArming") }

        motion.binding.btnMotionSensorSensitivity.performClick()
        val level = next(motion, SensitivityMotionSensorActivity::class.java)
        // Level 5 must be stored as motionDetectionSensitivity. It is read with a default of 0, so
        // a missing value fails the check.
        level.binding.rbLevel5.performClick()
        waitFor { StubState.intOf(cameraSettings(1001), "motionDetectionSensitivity", 0) == 5 }
    }

    @Test
    fun theFirstSensitivityPickIsSavedWhenNoneWasStored() {
        // Removing the stored value covers the case where the camera has no sensitivity yet.
        cameraSettings(1001).remove("motionDetectionSensitivity")
        val settings = openSettings()
        settings.binding.btnMotion.performClick()
        val motion = next(settings, IpCameraMotionActivity::class.java)
        motion.binding.btnMotionSensorSensitivity.performClick()
        val level = next(motion, SensitivityMotionSensorActivity::class.java)
        level.binding.rbLevel5.performClick()
        waitFor { StubState.intOf(cameraSettings(1001), "motionDetectionSensitivity", 0) == 5 }
    }

    // ---- notifications

    @Test
    fun offlineNotificationsTurnOff() {
        val settings = openSettings()
        settings.binding.btnNotifs.performClick()
        val notifs = next(settings, IpCameraNotifsActivity::class.java)
        waitFor { notifs.binding.swOffline.isChecked }
        notifs.binding.swOffline.performClick()
        // Notification settings are stored per camera under ipCameraNotifications, keyed by the id
        // as a string.
        waitFor { !StubState.boolOf(StubState.obj(StubState.obj(panelData, "ipCameraNotifications"), "1001"), "notifyOnCameraOffline") }
    }

    // ---- siren

    @Test
    fun sirenOnMotionTurnsOn() {
        val settings = openSettings()
        settings.binding.btnAlarm.performClick()
        val alarm = next(settings, AlarmSoundActivity::class.java)
        // Waits until the loaded state shows the siren off, then lets pending work run before the
        // click.
        waitFor { !alarm.binding.swSoundEnabled.isChecked }
        idle()
        alarm.binding.swSoundEnabled.performClick()
        waitFor { StubState.boolOf(cameraSettings(1001), "enableSirenOnMotionDetected") }
    }

    // ---- the camera's Wi-Fi

    @Test
    fun cameraSwitchesToAnotherWifi() {
        val settings = openSettings()
        settings.binding.btnWifi.performClick()
        val wifi = next(settings, IpCameraWifiActivity::class.java)
        // The current network is read from the camera's details.
        assertEquals("Home-WiFi", wifi.binding.tvWifi.text.toString())
        wifi.binding.btnChange.performClick()
        val help = next(wifi, SelectWifiHelpActivity::class.java)
        help.binding.btnChange.performClick()
        val change = next(help, ChangeWifiActivity::class.java)
        change.binding.etSsid.setText("Office")
        change.binding.etPass.setText("secret123")
        change.binding.btnConnect.performClick()
        waitFor { StubState.str(StubState.obj(StubState.obj(panelData, "ipCameraDetails"), "1001"), "wifiSsid") == "Office" }
        // After the switch the server stores the new SSID, and the flow returns to the settings
        // screen.
        assertEquals(IpCameraSettingsActivity::class.java.name, waitForValue { started(change) }.component?.className)
    }

    @Test
    fun anOfflineCameraIsPairedAgainToChangeItsWifi() {
        selectPanel()
        // Camera 1002's server JSON is parsed with Gson into an IpCamera and passed as "model".
        val cam = com.google.gson.Gson().fromJson(camera(1002), IpCamera::class.java)
        val change = open(ChangeWifiActivity::class.java, "model" to cam)
        change.binding.etSsid.setText("Office")
        change.binding.btnConnect.performClick()
        // For the offline camera, Connect leads to IpCameraPowerActivity to pair it again, and the
        // stored SSID stays "Home-WiFi".
        next(change, IpCameraPowerActivity::class.java)
        assertEquals("Home-WiFi", StubState.str(StubState.obj(StubState.obj(panelData, "ipCameraDetails"), "1002"), "wifiSsid"))
    }

    // ---- the camera's password

    @Test
    fun newPasswordMustMatchAndBeStrong() {
        val settings = openSettings()
        settings.binding.btnPass.performClick()
        val pass = next(settings, IpCameraChangePassActivity::class.java)
        val model = pass.binding.model!!
        // The mismatched "abc"/"abd" must give a confirmation error and keep the screen open. A
        // matching strong password then saves and finishes.
        model.currentPass = "Admin123"
        model.newPass = "abc"
        model.confirmNewPass = "abd"
        pass.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor { pass.binding.model?.confirmNewPassError != null }
        assertFalse(pass.isFinishing)
        model.newPass = "Camera2024"
        model.confirmNewPass = "Camera2024"
        pass.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor { pass.isFinishing }
    }

    // ---- the promo banner

    @Test
    fun promoBannerShowsTheCameraOffer() {
        // Both flags are set so that the banner is due and not yet viewed.
        Settings.shouldShowIpFullBanner = true
        Settings.isIpFullBannerAlreadyViewed = false
        val (main, _) = openCameras()
        val banner = waitForValue { fragment<IpCameraBannerDialog>(main) }
        waitFor { banner.dialog?.findViewById<android.widget.TextView>(R.id.tv_promo)?.text?.isNotEmpty() == true }
        // Showing the banner clears shouldShowIpFullBanner.
        assertFalse(Settings.shouldShowIpFullBanner)

        // «Подробнее» opens the offer in the «Ещё» tab, above the promotions list
        banner.dialog!!.findViewById<android.view.View>(R.id.btn_more).performClick()
        // "Подробнее" must open PromoFragment with a view. The entry below it in the navigation
        // back stack must be the promotions list.
        val promo = waitForValue { fragment<PromoFragment>(main)?.takeIf { it.view != null } }
        assertEquals(R.id.promosFragment, NavHostFragment.findNavController(promo).previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aViewedBannerIsNotShownAgain() {
        Settings.shouldShowIpFullBanner = true
        Settings.isIpFullBannerAlreadyViewed = true
        val (main, _) = openCameras()
        idle()
        // An already viewed banner is not shown, even though shouldShowIpFullBanner is set.
        assertNull(fragment<IpCameraBannerDialog>(main))
    }

    // ---- a camera from a push

    @Test
    fun pushOpensTheCameraLive() {
        selectPanel()
        val app = RuntimeEnvironment.getApplication()
        // A push intent for camera 1001 on this panel must make the loader open LiveActivity with
        // the camera's name.
        val intent = NotifIntentBuilder.buildIpLive(app, mapOf(NotifIntentBuilder.KEY_IP_CAMERA_ID to "1001"))
            .putExtra("panelId", panelId)
        val loader = Robolectric.buildActivity(IpCameraLoaderActivity::class.java, intent).setup().get()
        val live = next(loader, LiveActivity::class.java)
        assertEquals("Прихожая", live.supportActionBar?.title)
    }

    @Test
    fun pushOfARemovedCameraGoesBackToTheApp() {
        selectPanel()
        val app = RuntimeEnvironment.getApplication()
        // Camera 4242 is not on the panel, so the loader must start LoginActivity instead.
        val intent = NotifIntentBuilder.buildIpLive(app, mapOf(NotifIntentBuilder.KEY_IP_CAMERA_ID to "4242"))
            .putExtra("panelId", panelId)
        val loader: Activity = Robolectric.buildActivity(IpCameraLoaderActivity::class.java, intent).setup().get()
        assertEquals(LoginActivity::class.java.name, waitForValue { started(loader) }.component?.className)
    }
}
