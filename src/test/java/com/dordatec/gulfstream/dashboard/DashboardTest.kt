/*
 * Opens MainActivity on a given agreement and panel through openMain and reads the main tab's
 * MainAdapter items to see the arming sections, banners and alarms. Meanwhile the server's panel
 * JSON is changed and read through StubState. chooseStatus follows the arming path: tap the area's
 * status button in the ViewPager2, then take the intent for ChangeArmStatusActivity that
 * MainActivity started for a result. It launches that activity, taps a status, and hands the
 * result back to MainActivity by hand, since the two activities are built separately. Alarms are
 * added to the panel's data and announced by calling the messaging service's onMessageReceived
 * directly.
 */
package com.dordatec.gulfstream.dashboard

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.navigation.NavView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MainAdapter
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.controls.FillingButton
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.models.PanelSectionsViewModel
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.screens.ChangeArmStatusActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.services.FirebaseMessagingServiceEx
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.viewmodels.EngineerVisitBannerViewModel
import com.dordatec.gulfstream.viewmodels.MainNavigationViewModel
import com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The main tab of a selected panel against the stand-in server: its arming sections, arming and
 * disarming through ChangeArmStatusActivity (with the "devices not ready" answer) and cancelling
 * a triggered alarm.
 */
class DashboardTest : MainScreenTestBase() {

    /**
     * The fragment tag under which the alarm-signal dialog is looked up.
     */
    private val alertSignalTag = "com.dordatec.gulfstream.screens.ToolbarActivity2.TAG_ALERT_SIGNAL_MESSAGE"

    // ---- the dashboard

    @Test
    fun dashboardShowsTheAreasOfTheSelectedPanel() {
        // The banner is added before openMain, so the first load of the main tab already receives
        // it.
        StubState.arr(server.state().root, "banners").add(JsonObject().apply {
            addProperty("id", 1)
            addProperty("code", "EngineerPlannedVisit")
            addProperty("text", "Плановый визит инженера 12 мая")
            addProperty("transferTo", "https://example.com/visit?id=1")
        })
        val main = openMain()

        // Panel 200, the default of openMain, has two areas; waiting for both avoids reading a
        // half-built model.
        waitFor { sections(main)?.arms?.size == 2 }
        val sections = sections(main)!!
        assertEquals(listOf("Дом", "Гараж"), sections.sections.map { it.section.name })
        assertTrue(sections.hasSectionsSelector)
        // Every area of the seed starts armed.
        assertTrue(sections.arms.all { it.status == ArmStatus.ARM.getNameText() })
        assertTrue(items(main).any { it is MainNavigationViewModel })
        // The banner model can arrive after the sections, so it is waited for on its own.
        waitFor { items(main).any { it is EngineerVisitBannerViewModel } }
    }

    // ---- arm, disarm, night mode

    @Test
    fun armThenDisarmAnArea() {
        // Agreement 1 with panel 100, whose first area starts disarmed.
        val main = openMain(1, 100)
        // The area's button is only tapped once the section is enabled; tapping earlier would hit
        // a disabled control.
        waitFor { sections(main)?.arms?.firstOrNull()?.enabled == true }

        // Disarmed: the screen offers arming (left) and night mode (right)
        chooseStatus(main, left = true)
        // Both the server's state and the screen's status text must change.
        waitFor { areaState(100, "1") == "Armed" && sections(main)!!.arms[0].status == ArmStatus.ARM.getNameText() }

        waitFor { sections(main)!!.arms[0].enabled }
        // From Armed, the left status is disarming, so the same tap reverses the first.
        chooseStatus(main, left = true)
        waitFor { areaState(100, "1") == "Disarmed" && sections(main)!!.arms[0].status == ArmStatus.DISARM.getNameText() }
    }

    @Test
    fun nightModeFromDisarmed() {
        val main = openMain(1, 100)
        waitFor { sections(main)?.arms?.firstOrNull()?.enabled == true }

        // From disarmed, the right status is night mode.
        chooseStatus(main, left = false)
        waitFor { areaState(100, "1") == "NightMode" }
    }

    @Test
    fun devicesNotReadyThenArmAnyway() {
        // Area 2 of panel 200 is set to disarmed before the screen opens, so its page offers
        // arming.
        area(200, "2").addProperty("state", "Disarmed")
        val main = openMain()
        waitFor { sections(main)?.arms?.size == 2 }
        // Page 1 of the pager is the second area.
        selectPage(main, 1)
        waitFor { sections(main)!!.arms[1].enabled }

        chooseStatus(main, left = true, page = 1)
        // The server refuses: a window of the garage is open
        val dialog = waitForDialog(main, MainFragment.TAG_ANY_DEVICES_IS_NOT_READY)
        // The refused request left the area disarmed.
        assertEquals("Disarmed", areaState(200, "2"))
        assertTrue(dialog.requireDialog().findViewById<TextView>(R.id.tv_extra)
            .text.contains("Окно гаража"))

        // "Arm anyway" repeats the request with bypassUnarmableDevices
        dialog.requireDialog().findViewById<View>(R.id.btn_outlined).performClick()
        waitFor { areaState(200, "2") == "Armed" }
        // The retry leaves area 1, which the seed already armed, as it was.
        assertEquals("Armed", areaState(200, "1"))
    }

    @Test
    fun armingIsRefusedWhenNoCameraDetectsMotion() {
        // Motion detection on arming is turned off for every camera of panel 100.
        StubState.arr(server.state().panelData(100), "ipCameraSettings")
            .forEach { it.asJsonObject.addProperty("enableMotionDetectionOnArming", false) }
        val main = openMain(1, 100)
        waitFor { sections(main)?.arms?.firstOrNull()?.enabled == true }

        chooseStatus(main, left = true)
        val alert = waitForDialog(main, "TAG_ALERT")
        // The alert's title and message come from its fragment arguments, not from its views.
        assertEquals("Поставить на охрану невозможно", alert.requireArguments().getCharSequence("title").toString())
        assertEquals("Обнаружение движения выключено во всех камерах", alert.requireArguments().getCharSequence("message").toString())
        assertEquals("Disarmed", areaState(100, "1"))

        // With no camera at all, none has it off: the area is armed
        alert.dismiss()
        // Empties the camera array one element at a time.
        StubState.arr(server.state().panelData(100), "ipCameraSettings").let { while (it.size() > 0) it.remove(0) }
        // The same screen is reused, so the camera check is made anew at the moment of arming.
        chooseStatus(main, left = true)
        waitFor { areaState(100, "1") == "Armed" }
    }

    // ---- cancel a triggered alarm

    @Test
    fun cancelTriggeredAlarm() {
        // The alarm is seeded before opening, so the first item of the main tab is its alert.
        addAlarm(100, "Сработал датчик движения")
        val main = openMain(1, 100)
        waitFor { items(main).firstOrNull() is TriggeredAlertViewModel }

        // Holding the cancel button fills it; a full button cancels the alarm (and the banner goes)
        val button = waitForValue { findView<FillingButton>(recycler(main)!!) { it.id == R.id.btn_cancel && it.isShown } }
        val time = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, with no release, so the press is held; waitFor gives the
        // button the time it needs to fill.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The server's alarms are empty and the alert row has left the list.
        waitFor { StubState.arr(server.state().panelData(100), "alarms").size() == 0 && items(main).none { it is TriggeredAlertViewModel } }
    }

    @Test
    fun aSecondAlarmShowsItsDialogAfterGoingToTheMainTab() {
        val main = openMain(1, 100)
        waitFor { sections(main)?.arms?.firstOrNull()?.enabled == true }
        // The user is on the "More" tab when the alarm's push comes
        showMoreTab(main)
        addAlarm(100, "Сработал датчик движения")
        alarmPush(1, 100)
        // The first alarm's dialog shows although the user is on the More tab.
        val first = waitForDialog(main, alertSignalTag)
        // "To the main screen": the main tab is shown in place
        first.requireDialog().findViewById<View>(R.id.btn_submit_red).performClick()
        // The main tab becomes current and the first dialog's window is gone.
        waitFor { main.findViewById<NavView>(R.id.nav_view).currentFragment is MainFragment && first.dialog == null }

        // Another alarm, again while on "More": its dialog shows too
        showMoreTab(main)
        // A different id makes the second alarm a separate one.
        addAlarm(100, "Сработал датчик дыма", id = 9002)
        alarmPush(1, 100)
        // Another fragment with the same tag, other than the first dialog, shows that the second
        // alarm opened its own dialog.
        waitFor { allFragments(main.supportFragmentManager).any { it.tag == alertSignalTag && it !== first } }
    }

    // ---- helpers

    private fun showMoreTab(main: MainActivity) {
        // Selecting the More item of the bottom bar; the wait makes sure MoreFragment is current
        // before the alarm arrives.
        main.findViewById<BottomNavigation>(R.id.navigation).selected = R.id.action_more
        waitFor { main.findViewById<NavView>(R.id.nav_view).currentFragment is MoreFragment }
    }

    /** The push of an alarm the user is involved in, as Firebase hands it to the app. */
    private fun alarmPush(agreementId: Int, panelId: Int) {
        // The service is created by Robolectric and receives the message as if from Firebase, with
        // the agreement and panel passed as strings in the data.
        Robolectric.buildService(FirebaseMessagingServiceEx::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("gulfstream@fcm.googleapis.com").setData(mapOf("type" to "99",
                "involvedInAlarmManagement" to "true", "userAgreementId" to "$agreementId", "pnl" to "$panelId")).build())
        // idle lets the work posted by the service run.
        idle()
    }

    /** Taps the area's arm button, then the left or right status of ChangeArmStatusActivity. */
    private fun chooseStatus(main: MainActivity, left: Boolean, page: Int = 0) {
        val recycler = recycler(main)!!
        // The pager sits inside a row of the main list, so it is found only after that row is
        // bound.
        val pager = waitForValue { findView<ViewPager2>(recycler) { it.id == R.id.view_pager } }
        // Waits for the wanted page and a shown status button before picking one.
        waitFor { pager.currentItem == page && findView<View>(pager) { it.id == R.id.btn_status && it.isShown } != null }
        // ViewPager2 may keep more than one page bound, each with its own btn_status, so only the
        // one within the pager's visible bounds is taken.
        val armButton = findView<View>(pager) { it.id == R.id.btn_status && isOnPage(it, pager) }!!
        // tap sends both the press and the release, which the button needs to act.
        tap(armButton)

        // The status button makes MainActivity start ChangeArmStatusActivity for a result.
        val started = waitForValue { shadowOf(main).nextStartedActivityForResult }
        assertEquals(ChangeArmStatusActivity::class.java.name, started.intent.component?.className)
        // Launched with the same intent, so it receives the area's extras.
        val change = launch(ChangeArmStatusActivity::class.java, started.intent)
        waitFor { change.findViewById<View>(if (left) R.id.btn_left_status else R.id.btn_right_status).isShown }
        tap(change.findViewById(if (left) R.id.btn_left_status else R.id.btn_right_status))
        // Choosing a status finishes the activity.
        waitFor { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        // Hands the result to MainActivity as if returned by the system, which makes it send the
        // arming request.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(change).resultIntent)
    }

    private fun selectPage(main: MainActivity, page: Int) {
        val pager = waitForValue { findView<ViewPager2>(recycler(main)!!) { it.id == R.id.view_pager } }
        // Without smooth scrolling, the page changes at once.
        pager.setCurrentItem(page, false)
        waitFor { pager.currentItem == page }
    }

    private fun isOnPage(view: View, pager: ViewPager2): Boolean {
        // Only the x coordinate is checked. With the pager at x = 0 and 1080 wide, a button at x =
        // 1200 belongs to the next page and is rejected.
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        val pagerLocation = IntArray(2).also { pager.getLocationOnScreen(it) }
        return location[0] >= pagerLocation[0] && location[0] < pagerLocation[0] + pager.width
    }

    /**
     * Null until MainFragment has a view.
     */
    private fun recycler(main: MainActivity): RecyclerView? = fragment<MainFragment>(main)?.view?.findViewById(R.id.rv_items)

    /**
     * An empty list while the list or its adapter is missing, so waits can poll it safely.
     */
    private fun items(main: MainActivity) = (recycler(main)?.adapter as? MainAdapter)?.items.orEmpty()

    private fun sections(main: MainActivity) = items(main).filterIsInstance<PanelSectionsViewModel>().firstOrNull()

    /**
     * Retries until a fragment with the tag exists and is a DialogFragment.
     */
    private fun waitForDialog(main: MainActivity, tag: String): DialogFragment =
        waitForValue { allFragments(main.supportFragmentManager).firstOrNull { it.tag == tag } as? DialogFragment }

    /**
     * The area is matched by its "id" given as a string.
     */
    private fun area(panelId: Int, areaId: String): JsonObject =
        StubState.byKey(StubState.arr(server.state().panel(panelId), "areas"), "id", areaId)

    private fun areaState(panelId: Int, areaId: String) = StubState.str(area(panelId, areaId), "state")

    /**
     * The default id 9001 lets a second alarm use another id.
     */
    private fun addAlarm(panelId: Int, info: String, id: Int = 9001) {
        StubState.arr(server.state().panelData(panelId), "alarms").add(JsonObject().apply {
            addProperty("id", id)
            addProperty("type", 14)
            // The alarm's date is now, in seconds.
            addProperty("date", StubState.nowSeconds())
            addProperty("isCritical", true)
            addProperty("info", info)
            addProperty("caption", "Тревога")
            addProperty("areaCaption", "Квартира")
            // A sensor's alarm: nobody of the panel's users is behind it
            add("panelUserIndex", JsonNull.INSTANCE)
        })
    }
}
