package com.dordatec.gulfstream.objects

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.utils.DiscoveryQueue
import com.briletec.navigation.NavView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's shell: the four tabs of the bottom navigation, each with its own stack. */
class MainShellTest : ObjectsTestBase() {

    @Test
    fun theBottomNavigationSwitchesBetweenTheFourTabs() {
        signInWithObjects()
        val list = startApp(AgreementsActivity::class.java)
        waitFor { list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_items).adapter!!.itemCount == 3 }
        tap(holders(list.findViewById(R.id.rv_items))[0].itemView.findViewById(R.id.card_view))
        val main = launch(waitForStart(MainActivity::class.java)) as MainActivity
        val navigation = main.findViewById<BottomNavigation>(R.id.navigation)
        val tabs = main.findViewById<NavView>(R.id.nav_view)
        waitFor { tabs.currentFragment is MainFragment }
        assertEquals(R.id.action_main, navigation.selected)

        navigation.selected = R.id.action_more
        waitFor { tabs.currentFragment is MoreFragment }
        navigation.selected = R.id.action_payment
        waitFor { tabs.currentFragment is PaymentSummaryFragment }
        navigation.selected = R.id.action_video
        waitFor { tabs.currentFragment is CamerasFragment }
        // Back on the first tab: its fragment was kept.
        navigation.selected = R.id.action_main
        waitFor { tabs.currentFragment is MainFragment }
        assertTrue(navigation.isSosEnabled)

        // Another tab asked for from a screen of the app.
        MainActivity.selectTab(main, R.id.action_more)
        waitFor { tabs.currentFragment is MoreFragment && navigation.selected == R.id.action_more }
    }

    @Test
    fun aHintAskedForWhileTheQueueOffersAnotherIsOfferedInItsTurn() {
        // A fire-alarm object (nothing to arm), whose main-screen hints the user has already seen
        server.state().agreement(1).getAsJsonObject("kind").addProperty("id", 6)
        val seen = Settings.completedDiscovery.toSet()
        Settings.completedDiscovery.addAll(listOf(DiscoveryQueue.TYPE_SOS, DiscoveryQueue.TYPE_VIDEO, DiscoveryQueue.TYPE_AGREEMENTS))
        val shown = mutableListOf<Int>()
        val accepted = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { shown += intent.getIntExtra("type", -1) }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(accepted, IntentFilter("com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS"))
        try {
            signInWithObjects()
            val list = startApp(AgreementsActivity::class.java)
            waitFor { list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_items).adapter!!.itemCount == 3 }
            tap(holders(list.findViewById(R.id.rv_items))[0].itemView.findViewById(R.id.card_view))
            val main = launch(waitForStart(MainActivity::class.java)) as MainActivity
            waitFor { main.findViewById<NavView>(R.id.nav_view).currentFragment is MainFragment }

            // The cameras' hint is asked for: no screen shown takes it, so the queue goes on offering it
            // every 200 ms; meanwhile the arming hint is asked for, and the main screen takes it in its turn
            app.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", DiscoveryQueue.TYPE_BUNDLE_ARM))
            idleFor(100)
            app.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", DiscoveryQueue.TYPE_ARM))
            idleFor(500)
            assertEquals("hints taken", listOf(DiscoveryQueue.TYPE_ARM), shown)
        } finally {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(accepted)
            Settings.completedDiscovery.retainAll(seen)
        }
    }
}
