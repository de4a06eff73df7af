/*
 * Robolectric tests of the smart locks on panel 100, the lock account behind them, and adding a
 * lock with a new contract, all checked against the server's JSON state. openMain goes from the
 * agreements list to the first object's MainActivity and keeps its controller in main, so
 * removeObjects can tear it down. openLock finds a lock's tile by its visible name and opens
 * ChangeLockStateActivity from it. Checks read both the screen's bound model and the server's
 * records, through serverLock and account. The adding and account tests step through their screens
 * one at a time with launch(waitForStart(...)).
 */
package com.dordatec.gulfstream.locks

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.LockHolder
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.objects.ObjectsTestBase
import com.dordatec.gulfstream.screens.AddActivity
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.smartlocks.AddDanalockListActivity
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity
import com.dordatec.gulfstream.screens.smartlocks.AddSmartLockActivity
import com.dordatec.gulfstream.screens.smartlocks.AddSmartLockContractActivity
import com.dordatec.gulfstream.screens.smartlocks.ChangeLockStateActivity
import com.dordatec.gulfstream.screens.smartlocks.DownloadDanalockActivity
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Smart locks on the "Квартира" panel (100: «Входная дверь» locked, «Балкон» open),
 * whose Danalock account the stand-in server reaches for the app.
 */
class LocksTest : ObjectsTestBase() {

    /**
     * This getter reads server.state() again on every use, so it always returns the current root.
     */
    private val root get() = server.state().root

    /**
     * This is set only by openMain; tests that never call it leave it null, and removeObjects then
     * skips the teardown.
     */
    private var main: ActivityController<MainActivity>? = null

    /** The objects go as signing out removes them: their panels' devices stop (they outlive a test). */
    @After
    fun removeObjects() {
        // pause and stop are wrapped in runCatching because
        // changedDanalockCredentialsAreAskedAgain has already paused and stopped this activity;
        // destroy runs either way.
        main?.let { runCatching { it.pause().stop() }; it.destroy() }
        ObjectManager.removeAllObjects()
    }

    /**
     * Returns the lock with this id from the doorLocks array in panel 100's data on the server.
     */
    private fun serverLock(id: Int): JsonObject = StubState.byId(StubState.arr(server.state().panelData(100), "doorLocks"), id)

    /**
     * Returns the account with this login from the root's account array.
     */
    private fun account(login: String): JsonObject = StubState.byKey(StubState.arr(root, "danalockAccounts"), "login", login)

    /** From the app's start to the main screen of the first object (the panel with the locks). */
    private fun openMain(): MainActivity {
        signInWithObjects()
        val list = startApp(AgreementsActivity::class.java)
        val objects = list.findViewById<RecyclerView>(R.id.rv_items)
        // Three objects are listed, and index 0 is the one with the locks panel.
        waitFor { objects.adapter!!.itemCount == 3 }
        tap(holders(objects)[0].itemView.findViewById(R.id.card_view))
        // The started intent is built through a controller instead of launch, so the activity
        // stays in main for later teardown.
        main = Robolectric.buildActivity(MainActivity::class.java, waitForStart(MainActivity::class.java)).setup()
        return main!!.get()
    }

    /** The lock's screen, from its tile on the main screen. */
    private fun openLock(main: MainActivity, name: String): ChangeLockStateActivity {
        val tiles = main.findViewById<RecyclerView>(R.id.rv_items)
        // This is a var because the waitFor lambda assigns it on each retry.
        var tile: LockHolder? = null
        waitFor {
            tile = holders(tiles).filterIsInstance<LockHolder>()
                .firstOrNull { find<TextView>(it.itemView) { v -> v is TextView && v.text == name } != null }
            tile != null
        }
        tap(tile!!.itemView.findViewById(R.id.btn_device))
        return launch(waitForStart(ChangeLockStateActivity::class.java)) as ChangeLockStateActivity
    }

    /**
     * Returns null while no snackbar is shown.
     */
    private fun snackbar(activity: Activity): CharSequence? = activity.findViewById<TextView>(R.id.snackbar_text)?.text

    // ---- lock and unlock

    @Test
    fun theDoorIsUnlockedAndTheBalconyLocked() {
        val main = openMain()
        val door = openLock(main, "Входная дверь")
        // checked is true because the door starts locked.
        assertTrue(door.binding.model!!.checked)
        door.binding.noirSwitch.performClick()
        // A default of -1 means a missing state field never passes. State 0 on the server follows
        // the unlock, and inProgress turning false means the request has finished.
        waitFor { StubState.intOf(serverLock(2001), "state", -1) == 0 && !door.binding.model!!.inProgress }
        assertEquals(app.getString(R.string.lock_state_unlock), door.binding.tvState.text)

        val balcony = openLock(main, "Балкон")
        balcony.binding.noirSwitch.performClick()
        // The balcony starts open, so after the click the server's state must be 1.
        waitFor { StubState.intOf(serverLock(2002), "state", -1) == 1 && !balcony.binding.model!!.inProgress }
        assertEquals(app.getString(R.string.state_lock), balcony.binding.tvState.text)
    }

    @Test
    fun aLockAlreadyInTheAskedStateCountsAsDone() {
        val balcony = openLock(openMain(), "Балкон")
        // someone locked it meanwhile: the server answers 1002
        serverLock(2002).addProperty("state", 1)
        balcony.binding.noirSwitch.performClick()
        // Although the server rejects the request, the model ends up locked, with no error and no
        // request pending.
        waitFor { balcony.binding.model!!.lock.isLock && !balcony.binding.model!!.inProgress }
        assertNull(balcony.binding.model!!.errorMsg)
    }

    @Test
    fun lockingNeedsTheRight() {
        // With 61 removed from panel 100's capabilities, the lock request must end with
        // has_no_access.
        StubState.arr(server.state().panelData(100), "capabilities").remove(com.google.gson.JsonPrimitive(61))
        val balcony = openLock(openMain(), "Балкон")
        balcony.binding.noirSwitch.performClick()
        waitFor { balcony.binding.model!!.errorMsg == app.getString(R.string.has_no_access) }
        // The server's state stays 0, so the balcony was never locked.
        assertEquals(0, StubState.intOf(serverLock(2002), "state", -1))
    }

    // ---- add a lock with a new contract

    @Test
    fun aLockIsAddedWithANewContract() {
        signInWithObjects()
        startApp(AgreementsActivity::class.java).findViewById<android.view.View>(R.id.fab_add_object).performClick()
        val add = launch(waitForStart(AddActivity::class.java)) as AddActivity
        tap(add.findViewById(R.id.btn_add_device))
        val devices = launch(waitForStart(AddDeviceActivity::class.java)) as AddDeviceActivity
        // Two device kinds are offered, and the first one leads to the contract screen.
        waitFor { devices.adapter.itemCount == 2 }
        holders(devices.binding.rvItems)[0].itemView.findViewById<android.view.View>(R.id.item).performClick()

        val contract = launch(waitForStart(AddSmartLockContractActivity::class.java)) as AddSmartLockContractActivity
        // Input starts only after the presenter has loaded option 21.
        waitFor { contract.presenter.model.data.doorLockOptionId == 21 }
        // no object name: nothing is asked of the server
        contract.binding.etNumber.setText("9991234567")
        contract.binding.btnNext.performClick()
        waitFor { contract.presenter.model.objectNameError != null }
        // No door-lock request reached the server, because the check failed on the device.
        assertTrue(StubState.arr(root, "doorLockRequests").isEmpty)
        contract.binding.etName.setText("Гараж на Лесной")
        contract.binding.btnNext.performClick()

        val account = launch(waitForStart(AddSmartLockActivity::class.java)) as AddSmartLockActivity
        account.binding.etLogin.setText("dacha@example.com")
        account.binding.etPassword.setText("Danalock2")
        account.binding.btnNext.performClick()

        val found = launch(waitForStart(AddDanalockListActivity::class.java)) as AddDanalockListActivity
        // The two locks found on the account are listed.
        waitFor { found.binding.rvItems.adapter!!.itemCount == 2 }
        // The newest agreement of the user LOGIN is the one this flow created.
        val agreement = server.state().agreementsOf(server.state().userByLogin(LOGIN)).last()
        assertEquals("Гараж на Лесной", StubState.str(agreement, "shortName"))
        // The new agreement's first panel is where the found locks were stored.
        val panelId = StubState.panelsOf(agreement)[0].get("id").asInt
        assertEquals(listOf("Калитка", "Гараж"),
            StubState.arr(server.state().panelData(panelId), "doorLocks").map { StubState.str(it.asJsonObject, "name") })
        // The app has switched to the new panel before moving on to the main screen.
        assertEquals(panelId, Settings.selectedPanelId)
        found.binding.btnNext.performClick()
        waitForStart(MainActivity::class.java)
    }

    @Test
    fun theDanalockAccountMustOpen() {
        signIn(pin = null)
        // The screen is opened directly with an id extra of 5, without the add flow.
        val account = launch(AddSmartLockActivity::class.java, Intent(app, AddSmartLockActivity::class.java).putExtra("id", 5))
        account.binding.etLogin.setText("dacha@example.com")
        // too weak to be a Danalock password: checked before the server is asked
        account.binding.etPassword.setText("dacha")
        account.binding.btnNext.performClick()
        // passwordError is set by the local check, and nothing is sent to the server.
        waitFor { account.presenter.model.passwordError != null }
        account.binding.etPassword.setText("Danalock1")
        account.binding.btnNext.performClick()
        // A password that passes the local check is refused by the server, and its message shows
        // in the snackbar.
        waitFor { snackbar(account) == "Неверный логин или пароль Danalock" }

        // no account yet: the lock maker's app is offered
        account.binding.btnDontHaveDanalockAccount.performClick()
        val download = launch(waitForStart(DownloadDanalockActivity::class.java)) as DownloadDanalockActivity
        download.binding.btnDownload.performClick()
        // The download button starts a store intent, and its data names the lock maker's app.
        assertEquals("market://details?id=dk.polycontrol.ekey", shadowOf(app).nextStartedActivity.dataString)
    }

    // ---- restore the account's credentials

    @Test
    fun changedDanalockCredentialsAreAskedAgain() {
        // the password was changed on the lock maker's side: the server answers 1000
        account("lock@example.com").addProperty("password", "Danalock3")
        // The main screen loads panel 100, runs into the changed credentials, and starts
        // RestoreDanalockActivity.
        openMain()
        val intent = waitForStart(RestoreDanalockActivity::class.java)
        // Main is paused and stopped so the restore screen runs in front; removeObjects later
        // tolerates this in runCatching.
        main!!.pause().stop()
        val restore = launch(intent) as RestoreDanalockActivity
        restore.binding.etLogin.setText("lock@example.com")
        restore.binding.etPassword.setText("Danalock1")
        restore.binding.btnNext.performClick()
        waitFor { snackbar(restore) == "Неверный логин или пароль Danalock" }
        // With wrong credentials the screen stays open for another try.
        assertFalse(restore.isFinishing)

        restore.binding.etPassword.setText("Danalock3")
        restore.binding.btnNext.performClick()
        // Once the credentials are accepted, the screen finishes itself.
        waitFor { restore.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
        // The new password is saved in panel 100's lock account on the server.
        assertEquals("Danalock3", StubState.str(StubState.obj(server.state().panelData(100), "danalock"), "password"))
    }
}
