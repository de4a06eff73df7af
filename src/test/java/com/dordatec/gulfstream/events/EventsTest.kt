/*
 * Robolectric tests of panel 100's event history, its filter and the IP-alert check, all against
 * the stub server. Events are added to the server's JSON state before a screen opens. openMain
 * signs in, loads the agreements, selects the panel with PanelSelector and only then launches
 * MainActivity. The list's content is read as event ids from the adapter's items. Some tests stop
 * the server and start it again on the same port to make requests fail in between. The @After
 * method stops the monitoring and removes the objects, so no test leaves work running for the next
 * one.
 */
package com.dordatec.gulfstream.events

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.decorations.EmptyDecoration
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.EventsAdapter
import com.dordatec.gulfstream.fragments.EventsFilterFragment
import com.dordatec.gulfstream.fragments.EventsFragment
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.objects.ObjectsTestBase
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.viewmodels.EventViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The panel's event history, its filter and the IP-alert monitoring, against the stand-in. */
class EventsTest : ObjectsTestBase() {

    // ---- the history, paged on scrolling, and an event's clip

    @Test
    fun historyLoadsTheNextPageOnScrollAndOpensAClip() {
        // 20 older events behind the seed's six: two pages of 15 (the app's page size)
        repeat(20) { addEvent(100, 5000 + it, 15, 1714000000L - it * 3600) }
        // 6 seed events plus 20 added make 26, so the first page shows 15 of them.
        val (_, list) = openEvents()
        waitFor { ids(list).size == 15 }
        // 1006 is first because the list is newest first.
        assertEquals(1006, ids(list).first())

        list.scrollToPosition(14)
        // Scrolling to the first page's last row loads the next page: 15 + 11 = 26.
        waitFor { ids(list).size == 26 }
        // The last added event has date 1714000000 − 19 × 3600, the oldest of all, so id 5019 ends
        // the list.
        assertEquals(5019, ids(list).last())

        // The clip of the IP-camera event plays in the IP video screen
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Row 0 is event 1006, and its id is passed to the player as the "eventId" extra.
        assertEquals(1006, waitForStart(IpVideoActivity::class.java).getIntExtra("eventId", -1))
    }

    @Test
    fun failedNextPageIsAskedAgainOnTheNextScroll() {
        repeat(20) { addEvent(100, 5000 + it, 15, 1714000000L - it * 3600) }
        val (_, list) = openEvents()
        waitFor { ids(list).size == 15 }
        // The server can't be reached while the next page is asked for
        val port = server.port()
        server.stop()
        try {
            list.scrollToPosition(14)
            // Three seconds let the page request fail; the list must still hold only the first 15.
            idleFor(3000)
            assertEquals(15, ids(list).size)
        } finally {
            server.start(port)
        }
        // Scrolling away and back gives the list a new scroll to row 14, so the next page is asked
        // for again.
        list.scrollToPosition(0)
        idleFor(200)
        list.scrollToPosition(14)
        waitFor { ids(list).size == 26 }
    }

    @Test
    fun reloadAfterAFailedOneShowsTheNewEvent() {
        val (main, list) = openEvents()
        // Only the six seed events exist at this point.
        waitFor { ids(list).size == 6 }
        // A status update asks for a reload while the server can't be reached: it fails with an alert
        val port = server.port()
        server.stop()
        try {
            // The quick-status broadcast makes the events screen reload, and that reload fails
            // while the server is down.
            askReload()
            idleFor(3000)
            val alert = waitForValue { fragment<AlertFragment>(main) }
            // The alert is dismissed so it does not stay over the list for the rest of the test.
            alert.dismiss()
            idle()
        } finally {
            server.start(port)
        }
        // The next update reloads again and brings the event that came meanwhile
        addEvent(100, 1007, 15, System.currentTimeMillis() / 1000 - 60)
        askReload()
        waitFor { ids(list).firstOrNull() == 1007 }
    }

    @Test
    fun panelWithoutEventHistoryShowsNoAccess() {
        // Replaces the permissions list under key "1" with fixed codes; the test expects this set
        // not to grant the event history.
        server.state().root.getAsJsonObject("permissions")
            .add("1", JsonArray().apply { listOf(0, 1, 16, 17, 30).forEach { add(JsonPrimitive(it)) } })
        val (main, list) = openEvents()
        // The no-access message is the text of the list's empty decoration, not a row.
        waitFor { emptyText(list) == main.getString(R.string.no_access_to_events) }
        assertEquals(0, ids(list).size)
    }

    // ---- filter by type group and period

    @Test
    fun filterByGroupAndPeriodThenClearIt() {
        val (main, filter) = openFilter()
        // Six rows, as openFilter waits for.
        val rows = holders(filter)
        // Rows: the period, four groups, "apply". Only "Постановка и снятие" stays, from 30.04.2024
        rows.subList(2, 5).forEach { it.itemView.findViewById<View>(R.id.btn_select).performClick() }
        rows[0].itemView.findViewById<View>(R.id.btn_from).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2024, Calendar.APRIL, 30)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        rows.last().itemView.findViewById<View>(R.id.btn_apply).performClick()
        // Both conditions are polled together: the filter screen is gone and only events 1005 and
        // 1004 remain.
        waitFor { fragment<EventsFilterFragment>(main) == null && ids(events(main)) == listOf(1005, 1004) }

        // The list's "clear filter" row brings every event back
        holders(events(main))[0].itemView.findViewById<View>(R.id.btn_clear_filter).performClick()
        // A null adapter header means no filter is in force.
        waitFor { ids(events(main)).size == 6 && (events(main).adapter as EventsAdapter).header == null }
    }

    @Test
    fun everyGroupSelectedIsNoFilter() {
        val (main, filter) = openFilter()
        // "Clear" with groups selected unselects them all, a second time selects them all again
        val toolbar = fragment<EventsFilterFragment>(main)!!.toolbar!!
        toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        // The second "clear" selects all groups again, so "apply" runs with every group chosen.
        toolbar.menu.performIdentifierAction(R.id.action_clear, 0)
        holders(filter).last().itemView.findViewById<View>(R.id.btn_apply).performClick()
        waitFor { fragment<EventsFilterFragment>(main) == null && ids(events(main)).size == 6 }
        // With every group chosen, the list has no filter header, as if there were no filter.
        assertEquals(null, (events(main).adapter as EventsAdapter).header)
    }

    // ---- IP-alert monitoring

    @Test
    fun newIpAlarmClipRaisesTheAlert() {
        // A type 24 event from a minute ago; addEvent marks type 24 as media.
        addEvent(100, 7001, 24, System.currentTimeMillis() / 1000 - 60)
        openMain()
        waitFor { currentPanel().lastIpAlertEvent?.id == 7001 }
        // A positive remaining time means the clip still falls within the alert window.
        assertTrue(IpAlertController.timeRemainMillis(currentPanel().lastIpAlertEvent) > 0)
    }

    @Test
    fun clipOlderThanTheAlarmWindowRaisesNone() {
        addEvent(100, 7002, 24, System.currentTimeMillis() / 1000 - 31 * 60)
        // The receiver records that an IP-alert update was broadcast. The null check below then
        // runs after a check has happened, not before one.
        var polled = false
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { polled = true }
        }, IntentFilter(IpAlertController.ACTION_UPDATE_IP_ALERT))
        openMain()
        waitFor { polled }
        assertEquals(null, currentPanel().lastIpAlertEvent)
    }

    /** The monitoring and the objects' devices outlive the screens: they stop, as on signing out, before the next test. */
    @After
    fun stopMonitoring() {
        IpAlertController.stopMonitoring()
        ObjectManager.removeAllObjects()
        // Idles so the work of stopping finishes before the next test.
        idleFor(600)
    }

    // ---- helpers

    private fun addEvent(panelId: Int, id: Int, type: Int, date: Long) {
        StubState.arr(server.state().panelData(panelId), "events").add(JsonObject().apply {
            addProperty("id", id); addProperty("type", type); addProperty("date", date)
            // isMedia is true only for type 24, and each event's content is its own id.
            addProperty("caption", "Событие $id"); addProperty("isMedia", type == 24); addProperty("content", id)
        })
    }

    private fun openMain(agreementId: Int = 1, panelId: Int = 100): MainActivity {
        signIn(pin = null)
        // The agreements are fetched on the IO dispatcher and handled on Main. If the result is
        // null, handling is skipped, but the panel is still selected.
        val selection = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements }
                ?.let { Agreements.handleNewAgreements(it) }
            PanelSelector(agreementId, panelId).select()
        }
        // MainActivity is launched only after the selection has completed.
        waitFor { selection.isCompleted }
        return launch(MainActivity::class.java)
    }

    /** The events screen, opened by the dashboard's "events" button. */
    private fun openEvents(): Pair<MainActivity, RecyclerView> {
        val main = openMain()
        waitForValue { fragment<MainFragment>(main)?.view?.findViewById<View>(R.id.btn_events) }.performClick()
        // Waits for the events fragment's list, which appears after the button's navigation.
        return main to waitForValue { fragment<EventsFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_events) }
    }

    private fun askReload() =
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS"))

    private fun emptyText(list: RecyclerView) = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
        .filterIsInstance<EmptyDecoration>().firstOrNull()?.text?.toString()

    private fun events(main: MainActivity) = fragment<EventsFragment>(main)!!.requireView().findViewById<RecyclerView>(R.id.rv_events)

    private fun ids(list: RecyclerView) = (list.adapter as EventsAdapter).items.map { (it as EventViewModel).data.id }

    /** The events screen with all six events, and its filter opened from the toolbar, rows listed. */
    private fun openFilter(): Pair<MainActivity, RecyclerView> {
        val main = openEvents().first
        waitFor { ids(events(main)).size == 6 }
        fragment<EventsFragment>(main)!!.toolbar.menu.performIdentifierAction(R.id.action_filter, 0)
        val filter = waitForValue { fragment<EventsFilterFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        // Six rows: the period, four groups and "apply".
        waitFor { (filter.adapter?.itemCount ?: 0) == 6 }
        return main to filter
    }

    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()

    /**
     * Each fragment comes before its children, so fragments hosted inside other fragments are
     * found too.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
