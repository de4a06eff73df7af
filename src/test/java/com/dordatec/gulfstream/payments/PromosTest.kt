/*
 * Drives the promotions list of the "More" tab from the main screen and checks what each offer
 * does when its button is pressed. openPromos opens object 1 on the promo menu and waits until
 * both of its offers are bound. The camera test then opens the offer's detail screen and places
 * the order. It reads that order back from the server state and follows the navigation that comes
 * after. The friend test opens object 2, which lists only the friend offer, and inspects the share
 * chooser the activity starts.
 */
package com.dordatec.gulfstream.payments

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.PromoFragment
import com.dordatec.gulfstream.fragments.PromosFragment
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.promos.PromoAction
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.models.promos.PromoPrice
import com.dordatec.gulfstream.stub.StubState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The promotions of the "More" tab: the IP camera offer with its order, and the bring-a-friend one. */
class PromosTest : PaymentsTestBase() {

    private fun openPromos(): Pair<com.dordatec.gulfstream.screens.MainActivity, RecyclerView> {
        val main = openMain(1, "tab" to R.id.action_more, "menuType" to MenuType.PROMO)
        val promos = shown<PromosFragment>(main)
        val rv = promos.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Waiting for exactly two items keeps the tests from reading a half-loaded list.
        waitFor { items(rv).size == 2 }
        return main to rv
    }

    @Test
    fun theCameraOfferIsOrdered() {
        val (main, rv) = openPromos()
        val camera = items(rv)[0] as PromoModel
        assertEquals(PromoAction.IP_CAMERA, camera.action)
        assertEquals("4990 ₽ вместо 6990 ₽", camera.promo)
        // The prices come back in list order; the first one, 4990, is the price the order below
        // must carry.
        assertEquals(listOf(4990f, 199f), camera.prices!!.map(PromoPrice::promoPrice))

        // findViewByPosition returns null until row 0 is laid out, so waitForValue retries until
        // it is.
        waitForValue { rv.layoutManager?.findViewByPosition(0) }.findViewById<android.view.View>(R.id.btn_item).performClick()
        val promo = shown<PromoFragment>(main)
        assertEquals(3, items(promo.requireView().findViewById(R.id.rv_items)).size)
        click(promo.requireView(), R.id.btn_action)
        // The order reaches the server state's "promoOrders" array asynchronously, so this polls
        // until a first entry exists.
        val order = waitForValue { StubState.arr(server.state().root, "promoOrders").firstOrNull()?.asJsonObject }
        assertEquals(4990f, order["price"].asFloat)
        // The order is tied to object 1's agreement number.
        assertEquals("1001", order["installationAgreementNumber"].asString)
        waitFor { NavHostFragment.findNavController(promo).currentDestination?.id == R.id.deviceOrderFragment }
    }

    @Test
    fun theFriendOfferSharesTheAgreementNumberAndNoCampaignMeansNoCameraOffer() {
        // The camera campaign is offered to «Квартира» only: «Дача» has the friend offer alone
        val main = openMain(2, "tab" to R.id.action_more, "menuType" to MenuType.PROMO)
        val rv = shown<PromosFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        waitFor { items(rv).isNotEmpty() }
        // settle lets any late item arrive, so single() below fails if a camera offer shows up
        // after the first one.
        settle()
        val friend = items(rv).single() as PromoModel
        assertEquals(PromoAction.SHARE_URL, friend.action)

        waitForValue { rv.layoutManager?.findViewByPosition(0) }.findViewById<android.view.View>(R.id.btn_item).performClick()
        val promo = shown<PromoFragment>(main)
        click(promo.requireView(), R.id.btn_action)
        // The started activity is a chooser that wraps the actual share intent in EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must carry object 2's agreement number.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("2002"))
    }
}
