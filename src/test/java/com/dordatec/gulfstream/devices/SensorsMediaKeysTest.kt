/*
 * Robolectric tests that drive the app's screens against the stub server, using panel 200's seed
 * from the base class. Each test opens the main activity and moves by taps or navigation actions.
 * Because screens and requests finish asynchronously, each step then polls with waitFor or
 * waitForValue until the view or the server's JSON state shows the change. Tests edit that seed
 * before opening a screen, or read it afterwards to prove that a request reached the server. The
 * private helpers reach the air sensor card and the keys list, and videos() reads camera 51's
 * video list from the seed.
 */
package com.dordatec.gulfstream.devices

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.ChartView
import com.dordatec.gulfstream.controls.VideoPlayer
import com.dordatec.gulfstream.fragments.AirInfoFragment
import com.dordatec.gulfstream.fragments.ChartPagerFragment
import com.dordatec.gulfstream.fragments.ContactlessKeyFragment
import com.dordatec.gulfstream.fragments.ContactlessKeysFragment
import com.dordatec.gulfstream.fragments.DeviceOrderFragment
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.media.VideoActivity
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Air sensors and their history, photo-sensor videos, contactless keys, orders. */
class SensorsMediaKeysTest : DevicesTestBase() {

    // ---- air quality

    @Test
    fun airSensorValuesAndTheirHistoryChart() {
        // A frosty fortnight: every temperature of the history is between -8 and -4 °C
        seedItem("airSensors", "41").addProperty("temperature", -6.0)
        // The main screen opens only after the seed edit, so the app's first load of the panel
        // already sees the changed temperature.
        val main = openMain()
        val air = openAirSensor(main, "Спальня")
        // The sensor's values arrive after the screen is shown, so the humidity label is polled
        // rather than read once.
        waitFor { findView<TextView>(air.requireView()) { it.id == R.id.tv_humidity }?.text?.contains("45") == true }
        // The quality label is compared with the app's string resource, not with a literal text.
        assertEquals(app.getString(R.string.cleanly), air.requireView().findViewById<TextView>(R.id.tv_quality).text.toString())

        air.requireView().findViewById<View>(R.id.btn_temperature).performClick()
        // The chart pager's view exists before any chart is drawn, so the test first waits for a
        // shown ChartView with the chart id.
        val charts = waitForValue { fragment<ChartPagerFragment>(main)?.view }
        waitFor { findView<ChartView>(charts) { it.id == R.id.chart && it.isShown } != null }
        // The isShown check picks the visible page's period label when several pages hold views
        // with the same ids.
        val period = findView<TextView>(charts) { it.id == R.id.tv_period && it.isShown }!!
        assertTrue(period.text.isNotEmpty())
        // The lowest and the highest temperature on screen, both below zero
        val values = (period.parent as View).findViewById<TextView>(R.id.tv_values).text.toString()
        // Reads the whole number after "мин. " and after "макс. ", minus sign allowed: "мин. -8 …
        // макс. -4" gives min -8 and max -4. The !! fails the test if either label is absent.
        val (min, max) = listOf("мин", "макс").map { Regex("$it\\. (-?\\d+)").find(values)!!.groupValues[1].toInt() }
        // The full text is the assertion message, so a failure shows what was on screen.
        assertTrue(values, max < 0 && max >= min)
    }

    @Test
    fun historyOfAnUnknownSensorEndsInAnError() {
        val main = openMain()
        val air = openAirSensor(main, "Кухня")
        // No device has id 999, and the test navigates straight to the chart pager with it instead
        // of using a button.
        navigate(air, R.id.action_device_to_chartPager, bundle("id" to 999, "style" to com.dordatec.gulfstream.models.charts.ChartStyleType.QUALITY))
        // With no dialog the comparison is null == false, which is false, so this waits until some
        // dialog exists whose tag does not start with "progress".
        waitFor { dialog(main)?.tag?.startsWith("progress") == false }
        assertTrue(findView<ChartView>(fragment<ChartPagerFragment>(main)!!.requireView()) { it is ChartView && it.isShown } == null)
    }

    // ---- photo-sensor cameras

    @Test
    fun shootWatchAndDeleteVideosOfAPhotoCamera() {
        val main = openMain()
        // Polls until the main fragment has a view and the photo sensor manager's data holds
        // camera 51.
        val camera = waitForValue { fragmentOfMain(main)?.let { manager<PhotoSensorManager>().data.value?.find { it.id == 51 } } }
        navigate(fragmentOfMain(main)!!, R.id.action_main_to_videos, VideosFragment.args(camera))
        val rv = waitForValue { fragment<VideosFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_videos) }
        // Three rows: the header at position 0 and the two seeded videos at positions 1 and 2.
        waitFor { rv.adapter!!.itemCount == 3 }

        // The header's button asks the panel for a new video
        holderAt(rv, 0).itemView.findViewById<View>(R.id.btn_shoot).performClick()
        // The shot adds a third video on the server: the two seeded ones plus the new one.
        waitFor { videos().size() == 3 }
        // nextStartedActivity removes the intent it returns, so the next check of started
        // activities sees only later starts.
        assertEquals(MessageActivity::class.java.name, waitForValue { shadowOf(main).nextStartedActivity }.component?.className)

        // A video opens in the player with its frames
        holderAt(rv, 1).itemView.performClick()
        val started = waitForValue { shadowOf(main).nextStartedActivity }
        assertEquals(VideoActivity::class.java.name, started.component?.className)
        // Robolectric only records a started intent, so the player is run here from that intent.
        val player = launch(VideoActivity::class.java, started)
        waitFor { !player.findViewById<VideoPlayer>(R.id.video_player).framesIsEmpty() }
        // Left, so its frames are dropped; opened again and recreated (rotated) before they came: it loads them anew
        player.onBackPressed()
        holderAt(rv, 1).itemView.performClick()
        val again = waitForValue { shadowOf(main).nextStartedActivity }
        // Passing a Bundle to setup sends the activity through its restore path, as after a
        // rotation.
        val restored = Robolectric.buildActivity(VideoActivity::class.java, again).setup(Bundle())
        waitFor { !restored.get().findViewById<VideoPlayer>(R.id.video_player).framesIsEmpty() }
        // This activity was built directly, so the test ends its lifecycle itself.
        restored.pause().stop().destroy()

        // Delete the older one, after the confirmation (the new shot is not in the list before a refresh)
        holderAt(rv, 2).itemView.findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Three server videos minus the deleted one leave two. The list then has two rows: the
        // header and one video.
        waitFor { videos().size() == 2 && rv.adapter!!.itemCount == 2 }
    }

    // ---- contactless keys

    @Test
    fun enableAndRenameAContactlessKey() {
        // The "tab" parameter opens the main screen on the More tab.
        val main = openMain(params = bundle("tab" to R.id.action_more))
        val keys = openKeys(main)
        waitFor { keys.adapter!!.itemCount == 2 }
        holderAt(keys, 1).itemView.performClick()
        val key = waitForValue { fragment<ContactlessKeyFragment>(main)?.view }

        // The switch's change must reach the server: seed key 62 becomes enabled.
        key.findViewById<View>(R.id.sw_enabled).performClick()
        waitFor { StubState.boolOf(seedItem("contactlessKeys", "62"), "enabled") }
        // Waiting for the progress bar to hide makes the rename start after the toggle's request
        // has ended.
        waitFor { key.findViewById<View>(R.id.pb_state).visibility == View.GONE }

        // An empty name is refused on the spot
        key.findViewById<EditText>(R.id.et_name).setText("  ")
        // The error and the unchanged seed name are checked at once, with no wait, because the
        // refusal happens before any request.
        key.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(main.getString(R.string.enter_key_name), key.findViewById<TextInputLayout>(R.id.til_name).error)
        assertEquals("Ключ Анны", StubState.str(seedItem("contactlessKeys", "62"), "name"))

        key.findViewById<EditText>(R.id.et_name).setText("Ключ гостя")
        key.findViewById<View>(R.id.btn_save).performClick()
        waitFor { StubState.str(seedItem("contactlessKeys", "62"), "name") == "Ключ гостя" }
        val list = waitForValue { fragment<ContactlessKeysFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_keys) }
        // holderAt runs inside the poll, so the row is scrolled to and looked up again on each try
        // until it shows the new name.
        waitFor { holderAt(list, 1).itemView.findViewById<TextView>(R.id.tv_name).text == "Ключ гостя" }
    }

    // ---- order a device

    @Test
    fun orderAKeyWithAPhoneToCallBack() {
        val main = openMain(params = bundle("tab" to R.id.action_more))
        openKeys(main)
        fragment<ContactlessKeysFragment>(main)!!.requireView().findViewById<View>(R.id.btn_order).performClick()
        val order = waitForValue { fragment<DeviceOrderFragment>(main)?.view }
        assertEquals(main.getString(R.string.contactless_key), order.findViewById<TextView>(R.id.tv_name).text.toString())
        // The number of tickets before ordering; success is then measured as exactly one more.
        val tickets = StubState.arr(server.state().root, "tickets").size()

        // A phone that is not a phone is refused before anything is sent
        order.findViewById<EditText>(R.id.et_phone).setText("12345")
        order.findViewById<View>(R.id.btn_order).performClick()
        // Checked without waiting, so this phone check gives its error before anything is sent.
        assertEquals(main.getString(R.string.incorrect_mobile_phone), order.findViewById<TextInputLayout>(R.id.til_phone).error)

        order.findViewById<EditText>(R.id.et_phone).setText("+79991234567")
        order.findViewById<EditText>(R.id.et_comment).setText("Два ключа")
        order.findViewById<View>(R.id.btn_order).performClick()
        // Adds exactly one ticket to the server's root state.
        waitFor { StubState.arr(server.state().root, "tickets").size() == tickets + 1 }
        // The newest ticket is the last one in the array. Its title has to carry the device name,
        // the phone and the comment.
        val title = StubState.str(StubState.arr(server.state().root, "tickets").last().asJsonObject, "title")
        assertTrue(title.contains("Бесконтактный ключ") && title.contains("+79991234567") && title.contains("Два ключа"))
        // The order screen closes once the ticket is made.
        waitFor { fragment<DeviceOrderFragment>(main) == null }
    }

    // ---- helpers

    private fun fragmentOfMain(main: MainActivity) = fragment<MainFragment>(main)?.takeIf { it.view != null }

    /**
     * Videos are kept under the panel's "videos" object, keyed by the camera id as a string.
     */
    private fun videos() = StubState.arr(StubState.obj(panelData, "videos"), "51")

    private fun openAirSensor(main: MainActivity, label: String): AirInfoFragment {
        val rv = openDevices(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // indexOfFirst gives -1 while the list lacks the label; takeIf turns that into null, so
        // waitForValue keeps polling.
        val position = waitForValue { devicesOf<BaseDevice>(rv).indexOfFirst { it.label == label }.takeIf { it >= 0 } }
        tapDevice(rv, position)
        return waitForValue { fragment<AirInfoFragment>(main)?.takeIf { it.view != null } }
    }

    /** The keys screen, opened from the "More" tab as its menu opens it. */
    private fun openKeys(main: MainActivity): RecyclerView {
        // Navigation needs the More fragment with its view, so the test waits for both before
        // navigating.
        val more = waitForValue { fragment<MoreFragment>(main)?.takeIf { it.view != null } }
        navigate(more, R.id.action_more_to_contactlessKeys)
        return waitForValue { fragment<ContactlessKeysFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_keys) }
    }
}
