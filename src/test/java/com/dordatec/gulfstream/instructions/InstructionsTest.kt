/*
 * Robolectric tests that drive the instructions screens against the test server from
 * ObjectsTestBase. Each test goes through openMain, which signs in, loads the agreements, selects
 * agreement 1 and panel 100, and only then starts MainActivity. From there it reaches the
 * instructions screen through the dashboard, a navigation action or the notification settings.
 * Fragments are found by searching the whole fragment tree, and rows are read from the
 * ListAdapter's currentList, so the checks look at bound models rather than drawn views. Tests
 * that stop the server restart it on the same port in a finally block, and dropObjects clears the
 * objects after every test.
 */
package com.dordatec.gulfstream.instructions

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.briletec.utils.getObject
import com.google.android.material.slider.Slider
import com.google.gson.JsonParser
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.InstructionsVideosListHolder
import com.dordatec.gulfstream.fragments.InstructionFragment
import com.dordatec.gulfstream.fragments.InstructionListFragment
import com.dordatec.gulfstream.fragments.InstructionsFragment
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.NotifInstructionFragment
import com.dordatec.gulfstream.fragments.NotifSettingsFragment
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.objects.ObjectsTestBase
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.screens.InstructionsActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric

/** The panel's instructions, one group's list, the video player and the single instruction pages. */
class InstructionsTest : ObjectsTestBase() {

    // ---- the instructions grouped for the panel

    @Test
    fun instructionsAreGroupedForThePanel() {
        // Only the RecyclerView is kept; openInstructions has already waited until it holds at
        // least one row.
        val list = openInstructions().second
        // "Памятка" holds no video, so it gets no row
        assertEquals(listOf("Охрана", "Видеонаблюдение"), rows(list).filterIsInstance<InstructionHeadViewModel>().map { it.name })
        // Each video-list row carries its own group's items: ids 11 and 12 under the first head
        // and 21 under the second, in the same order as the heads.
        assertEquals(listOf(listOf(11, 12), listOf(21)),
            rows(list).filterIsInstance<InstructionListVideoViewModel>().map { g -> g.items.map { it.model.id } })
    }

    @Test
    fun instructionsScreenOfTheChatOpensAGroup() {
        // The panel is selected here, so InstructionsActivity below starts with a selected panel
        // even though it is launched by itself, not from the dashboard.
        openMain()
        // What the chat's "video instructions" link starts
        val screen = launch(InstructionsActivity::class.java)
        // waitForValue keeps retrying while the lambda yields null, and the takeIf returns null
        // until the adapter has rows, so the tap below never lands on an empty list.
        val list = waitForValue { fragment<InstructionsFragment>(screen)?.view?.findViewById<RecyclerView>(R.id.rv_items)?.takeIf { rows(it).isNotEmpty() } }
        // Head holders and video-list holders share one list, so the first head is picked by its
        // class; its tv_watch_all opens that head's group.
        tap(holders(list).first { it is com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder }.itemView.findViewById(R.id.tv_watch_all))
        waitForValue { fragment<InstructionListFragment>(screen)?.view }
    }

    @Test
    fun anOpenedGroupOutlivesARotation() {
        openMain()
        // A controller is used instead of launch so that the test can call recreate, which
        // rebuilds the activity the way a configuration change does.
        val controller = Robolectric.buildActivity(InstructionsActivity::class.java).setup()
        try {
            val list = waitForValue { fragment<InstructionsFragment>(controller.get())?.view?.findViewById<RecyclerView>(R.id.rv_items)?.takeIf { rows(it).isNotEmpty() } }
            tap(holders(list).first { it is com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder }.itemView.findViewById(R.id.tv_watch_all))
            waitForValue { fragment<InstructionListFragment>(controller.get())?.view }
            // After recreate, controller.get() returns the new instance, and the fragment below is
            // looked up in that rebuilt tree.
            controller.recreate()
            // settle gives the restored fragments time to attach and inflate their views before
            // the check.
            settle()
            assertNotNull("the group's list after the rotation", fragment<InstructionListFragment>(controller.get())?.view)
        } finally {
            // Teardown sits in finally so that a failed wait or assertion still destroys the
            // activity.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun failedLoadShowsTheError() {
        val main = openMain()
        val button = waitForValue { fragment<MainFragment>(main)?.view?.findViewById<View>(R.id.btn_instructions) }
        // The port is saved so that the server can come back on the same address the app already
        // uses.
        val port = server.port()
        // With the server down before the click, the request for the instructions fails.
        server.stop()
        try {
            button.performClick()
            // The error shows as a snackbar, so the check waits for its text view anywhere in the
            // activity.
            waitFor { main.findViewById<TextView>(R.id.snackbar_text) != null }
            // The !! expects the instructions fragment to have opened despite the failure, and its
            // list must hold no rows.
            assertTrue(rows(fragment<InstructionsFragment>(main)!!.requireView().findViewById(R.id.rv_items)).isEmpty())
        } finally {
            // The server is restarted even if an assertion failed, so later tests can still reach
            // it.
            server.start(port)
        }
    }

    @Test
    fun groupsScrolledIntoViewShowTheirOwnVideos() {
        // This is panel 100's manuals array on the server. Groups 4 to 9 are added, each with one
        // video whose id is the group number followed by 1; group 4 gets video 41, for example.
        // This makes the list longer than one screen.
        val manuals = StubState.arr(server.state().panelData(100), "manuals")
        (4..9).forEach { g ->
            manuals.add(JsonParser.parseString("""{"id": $g, "caption": "Группа $g", "items": [{"id": ${g}1, "caption": "Видео ${g}1", "type": "VIDEO", "preview": {"id": 703, "ts": 1}}]}"""))
        }
        val list = openInstructions().second
        // Scrolled down as a finger does, rows that leave the screen are bound again to the next groups
        repeat(10) { list.scrollBy(0, 300); idle() }
        // Each of them lists its own group's videos
        waitFor {
            // Only holders that are currently attached as children are checked, which means only
            // the rows visible after the scrolling.
            val shown = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<InstructionsVideosListHolder>()
            // Seeing group 9 proves the scroll reached the end. Every visible holder's inner list
            // must then match its bound model's items; for example, group 9's holder must list
            // only video 91 and none left over from an earlier group.
            shown.any { (it.item as InstructionListVideoViewModel).id == 9 } && shown.all { holder ->
                rows(holder.itemView.findViewById(R.id.rv_items)).map { (it as InstructionVideoViewModel).model.id } ==
                    (holder.item as InstructionListVideoViewModel).items.map { it.model.id }
            }
        }
    }

    // ---- one group's list, its video played from the stand-in

    @Test
    fun groupListPlaysAVideoFromTheServer() {
        val (main, list) = openInstructions()
        // The first head's tv_watch_all opens group 1, which holds videos 11 and 12.
        tap(holders(list).first { it is com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder }.itemView.findViewById(R.id.tv_watch_all))
        val group = waitForValue { fragment<InstructionListFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        assertEquals(listOf(11, 12), rows(group).map { (it as InstructionVideoViewModel).model.id })

        // Index 1 is the second video, id 12, which the URL check below expects.
        tap(holders(group)[1].itemView)
        // waitForStart yields the Intent the app used to start the player; it is read for extras
        // here and launched later.
        val start = waitForStart(ExoPlayerActivity::class.java)
        assertTrue(start.getStringExtra("url")!!.endsWith("/api/v11/manuals/12"))
        // The headers travel in the intent as one object, and their Access-Token must be the
        // signed-in user's token.
        assertEquals(Settings.userToken, start.getObject<Headers>("headers")!!.headers["Access-Token"])

        // The player asks the stand-in for the clip with these headers: its length (2 s) shows
        val player = launch(start)
        // tv_end_time is filled from the clip's duration only after the player has fetched the
        // clip, so "00:02" shows the request succeeded.
        waitFor { player.findViewById<TextView>(R.id.tv_end_time).text.toString() == "00:02" }
    }

    @Test
    fun aPlayerRestoredBeforeItsClipIsKnownKeepsItsSliderInRange() {
        val (main, list) = openInstructions()
        tap(holders(list).first { it is com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder }.itemView.findViewById(R.id.tv_watch_all))
        val group = waitForValue { fragment<InstructionListFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        tap(holders(group)[1].itemView)
        val start = waitForStart(ExoPlayerActivity::class.java)

        // Restored at 5 s and playing while the clip cannot be reached: its length stays unknown
        val port = server.port()
        // The server is stopped after the intent exists but before the player starts, so the
        // player never learns the duration.
        server.stop()
        // index holds the restored position in milliseconds; isPlaying and sound are the other
        // saved flags the player reads back.
        val state = Bundle().apply { putLong("index", 5000L); putBoolean("isPlaying", true); putBoolean("sound", true) }
        // setup(state) hands this bundle to the activity as its saved instance state.
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java, start).setup(state)
        try {
            val slider = controller.get().findViewById<Slider>(R.id.seek_bar)
            // This waits until the restored position has moved the slider off zero.
            waitFor { slider.value > 0f }
            // With no duration known, the value still must not pass valueTo; if it does, the
            // message reports both numbers.
            assertTrue("slider at ${slider.value} of ${slider.valueTo}", slider.value <= slider.valueTo)
        } finally {
            // The activity is destroyed first, and then the server comes back on its old port.
            controller.pause().stop().destroy()
            server.start(port)
        }
    }

    // ---- the single instruction page and the one opened from the notification settings

    @Test
    fun instructionPageOpensItsVideo() {
        val main = openMain()
        // The takeIf waits for MainFragment's view, and the navigation action is then fired on its
        // NavController directly, without using the dashboard.
        NavHostFragment.findNavController(waitForValue { fragment<MainFragment>(main)?.takeIf { it.view != null } })
            .navigate(R.id.action_main_to_instruction)
        val page = waitForValue { fragment<InstructionFragment>(main)?.view }
        page.findViewById<View>(R.id.btn_video).performClick()
        val start = waitForStart(ExoPlayerActivity::class.java)
        // Both the URL and the title come from string resources, not from the server's manuals.
        assertEquals(main.getString(R.string.instruction_video_link), start.getStringExtra("url"))
        assertEquals(main.getString(R.string.instruction), start.getStringExtra("title"))
    }

    @Test
    fun notificationInstructionsListTheVideos() {
        val main = openMain()
        // openMoreItem opens the NOTIFICATIONS entry of the More menu on the main screen.
        openMoreItem(main, MenuType.NOTIFICATIONS)
        // The wait ends only when at least one settings row holds btn_priority, the entry point to
        // the instruction videos.
        val settings = waitForValue {
            fragment<NotifSettingsFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items)
                ?.takeIf { rv -> holders(rv).any { it.itemView.findViewById<View>(R.id.btn_priority) != null } }
        }
        holders(settings).first { it.itemView.findViewById<View>(R.id.btn_priority) != null }.itemView.findViewById<View>(R.id.btn_priority).performClick()
        val list = waitForValue { fragment<NotifInstructionFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        // Five rows means two heads and three videos, flattened into one list rather than grouped
        // as on the panel screen.
        waitFor { rows(list).size == 5 }
        // Heads are mapped to their names and videos to their ids, so the order of the whole list
        // is checked in one comparison.
        assertEquals(listOf("Охрана", 11, 12, "Видеонаблюдение", 21),
            rows(list).map { if (it is InstructionHeadViewModel) it.name else (it as InstructionVideoViewModel).model.id })
        // Row 4 is video 21, and the tap goes to its cl_content child.
        tap(holders(list)[4].itemView.findViewById(R.id.cl_content))
        assertTrue(waitForStart(ExoPlayerActivity::class.java).getStringExtra("url")!!.endsWith("/manuals/21"))
    }

    /** The objects and their devices outlive the screens: they are dropped, as on signing out, before the next test. */
    @After
    fun dropObjects() {
        // Removing every object stops the devices of their panels, which would otherwise carry
        // over into the next test.
        ObjectManager.removeAllObjects()
        // Idling afterwards lets the work started by the removal finish before the next test
        // begins.
        idleFor(600)
    }

    // ---- helpers

    private fun openMain(): MainActivity {
        signIn(pin = null)
        // This runs on the main dispatcher: the agreements are fetched on IO and handed to
        // Agreements, and then agreement 1 and panel 100 are selected.
        val selection = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements }
                ?.let { Agreements.handleNewAgreements(it) }
            PanelSelector(1, 100).select()
        }
        // Polling until the job completes means MainActivity starts with the panel already chosen.
        waitFor { selection.isCompleted }
        return launch(MainActivity::class.java, Intent(app, MainActivity::class.java))
    }

    /** The instructions screen, opened by the dashboard's "instructions" button, with its rows loaded. */
    private fun openInstructions(): Pair<MainActivity, RecyclerView> {
        // The dashboard's instructions button is clicked once MainFragment has a view.
        val main = openMain()
        waitForValue { fragment<MainFragment>(main)?.view?.findViewById<View>(R.id.btn_instructions) }.performClick()
        val list = waitForValue { fragment<InstructionsFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        // The caller always receives a list that already holds rows.
        waitFor { rows(list).isNotEmpty() }
        return main to list
    }

    /**
     * The bound models, with nulls dropped; the cast assumes that every list checked here uses a
     * ListAdapter.
     */
    private fun rows(list: RecyclerView): List<Any> = (list.adapter as ListAdapter<*, *>).currentList.filterNotNull()

    /**
     * Taking the last match means the newest fragment of that type wins when navigation leaves
     * older ones in the tree.
     */
    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()

    /**
     * A depth-first walk that puts each fragment before its children, so that fragments nested
     * inside a NavHostFragment are found.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
