/*
 * Checks how the app rebuilds an object's capabilities from the permissions the stub server
 * grants, and how it reacts when the server drops objects from the user. Capability tests run
 * ConfigManager2.reloadTotal through reload and then read agreementFor and panelFor. Termination
 * tests set the selection in Settings, open a screen, cut the stub's agreementIds and send the
 * check-agreements broadcast. The alert that follows is confirmed, and the tests check the screen
 * that starts and what Settings now holds. Settings is global state, so select saves it before any
 * screen is launched.
 */
package com.dordatec.gulfstream.objects

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panelFor
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.info.HelpActivity
import com.dordatec.gulfstream.utils.ConfigManager2
import com.google.gson.JsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Refreshing a panel's capabilities, and objects whose contract ended. */
class CapabilitiesTest : ObjectsTestBase() {

    // ---- capabilities

    @Test
    fun capabilitiesFollowThePermissionsTheServerGives() {
        signInWithObjects()
        reload(1, 100)
        // lastError stays null after a successful reload and is set after a refused one, as the
        // next test shows.
        assertNull(ConfigManager2.lastError)
        assertTrue(agreementFor(1).hasTotalAbilities(100))
        assertTrue(panelFor(1, 100).support(OperationType.VIEW_FINANCIAL_INFO))

        // The owner keeps only arming for this user.
        val ids = JsonArray().apply { listOf(0, 1, 16, 17).forEach { add(it) } }
        // A permissions entry under key "1" narrows only what the stub grants on object 1.
        server.state().root.getAsJsonObject("permissions").add("1", ids)
        reload(1, 100)
        assertFalse(panelFor(1, 100).support(OperationType.VIEW_FINANCIAL_INFO))
        // Arming stays allowed after the narrowing, while viewing financial data is gone.
        assertTrue(panelFor(1, 100).support(OperationType.ARM))
        // The other object keeps all of its permissions.
        reload(2, 200)
        assertTrue(panelFor(2, 200).support(OperationType.VIEW_FINANCIAL_INFO))
    }

    @Test
    fun aPanelOfAnotherObjectIsRefused() {
        signInWithObjects()
        // Panel 200 belongs to object 2, so reloading it under object 1 fails and records no
        // abilities for it.
        reload(1, 200)
        assertNotNull(ConfigManager2.lastError)
        assertFalse(agreementFor(1).hasTotalAbilities(200))
    }

    // ---- the termination check

    @Test
    fun aTerminatedObjectGivesWayToAnother() {
        signInWithObjects()
        select(2, 200)
        // HelpActivity serves only as the screen in front, and the alert is awaited on it.
        val screen = launch(HelpActivity::class.java)
        dropFromUser(2)
        // The broadcast makes the app compare its objects with the server, which no longer lists
        // object 2 for this user.
        app.sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"))
        waitFor { alert(screen) != null }
        assertEquals(app.getString(R.string.contract_is_terminated),
            alert(screen)!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the alert restarts from MainActivity, with object 2 gone from the order and
        // the remaining object 1 selected.
        alert(screen)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForStart(MainActivity::class.java)
        assertEquals(listOf(1), Settings.agreementsOrder.toList())
        assertEquals(1, Settings.selectedAgreementId)
    }

    @Test
    fun withoutObjectsLeftTheEmptyScreenOpens() {
        signInWithObjects()
        select(1, 100)
        val screen = launch(HelpActivity::class.java)
        dropFromUser(1)
        // Both objects are dropped, so after the alert the empty-state screen opens and the order
        // is empty.
        dropFromUser(2)
        app.sendBroadcast(Intent("com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"))
        waitFor { alert(screen) != null }
        alert(screen)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForStart(ObjectsIsEmptyActivity::class.java)
        assertTrue(Settings.agreementsOrder.isEmpty())
    }

    // ---- helpers

    private fun reload(agreementId: Int, panelId: Int) {
        // reloadTotal runs in a coroutine on the main dispatcher and its job is joined there,
        // while the test polls job.isCompleted until it finishes.
        val job = GlobalScope.launch(Dispatchers.Main) { ConfigManager2.reloadTotal(agreementId, panelId).join() }
        waitFor { job.isCompleted }
    }

    private fun select(agreementId: Int, panelId: Int) {
        // All three values are written and then saved together, so the screens launched afterwards
        // start from this selection.
        Settings.selectedAgreementId = agreementId
        Settings.selectedPanelId = panelId
        Settings.needSelectAgreement = false
        Settings.save()
    }

    /** The server ends the contract: the object leaves the user's list. */
    private fun dropFromUser(agreementId: Int) {
        val ids = server.state().userByLogin(LOGIN).getAsJsonArray("agreementIds")
        // Removal goes by the index of the id's first match, so the id must be in the user's list.
        ids.remove(ids.indexOfFirst { it.asInt == agreementId })
    }
}
