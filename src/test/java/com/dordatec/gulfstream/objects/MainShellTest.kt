package com.dordatec.gulfstream.objects

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.BottomNavigation
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.MoreFragment
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.MainActivity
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
}
