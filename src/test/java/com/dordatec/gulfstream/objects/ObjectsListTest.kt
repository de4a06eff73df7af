/*
 * Exercises the objects list against the stub server: choosing an object or a pending request,
 * dragging rows into a new order, renaming, deleting with or without other users, and cancelling
 * an access request. Each test signs in and opens AgreementsActivity through openList, which waits
 * for the expected row count, then acts on AgreementHolder rows by index. Row actions go through
 * chooseAction, which presses the row's more button and clicks the ActionsDialog entry bound to
 * the wanted action. Confirmations go through answer, which presses whichever alert button carries
 * the given text. Checks read both the adapter's items and the stub's state.
 */
package com.dordatec.gulfstream.objects

import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AgreementsAdapter
import com.dordatec.gulfstream.adapters.holders.AgreementHolder
import com.dordatec.gulfstream.adapters.holders.AgreementsFooterHolder
import com.dordatec.gulfstream.dialogs.ActionsDialog
import com.dordatec.gulfstream.dialogs.MessageDialog
import com.dordatec.gulfstream.models.AccessRequestActions
import com.dordatec.gulfstream.models.AgreementActions
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.utils.BaseAction
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.agreements.ChangeAgreementNameActivity
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.adapters.AddObjectAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The objects list, choosing a panel, reordering, renaming, deleting. */
class ObjectsListTest : ObjectsTestBase() {

    // ---- the list and choosing an object

    @Test
    fun choosingAnObjectOpensItsMainScreen() {
        signInWithObjects()
        val list = openList()
        // The title reads on the list's light bar
        assertReadable(list.findViewById(R.id.toolbar))
        // Objects are listed in their stored order, each with a status text showing whether it is
        // armed.
        assertEquals(listOf("Квартира", "Дача"), adapter(list).items.map { it.getName() })
        assertEquals(listOf("Снято с охраны", "Под охраной"), adapter(list).items.map { it.status })

        // Choosing the first card selects agreement 1 and its panel 100, and that object's full
        // abilities are then present.
        tap(card(list, 0))
        waitForStart(MainActivity::class.java)
        assertEquals(1, Settings.selectedAgreementId)
        assertEquals(100, Settings.selectedPanelId)
        assertTrue(agreementFor(1).hasTotalAbilities(100))
    }

    @Test
    fun anObjectWithADebtOpensTheDebtAfterItsMainScreen() {
        // A financial notification for agreement 2 makes the debt screen start after that object's
        // main screen.
        server.state().root.getAsJsonArray("financialNotifications").add(JsonObject().apply {
            addProperty("id", 901)
            addProperty("type", "WHITE")
            addProperty("agreementId", 2)
            addProperty("message", "Оплатите задолженность")
            addProperty("amount", 1500.0)
        })
        signInWithObjects()
        val list = openList()
        tap(card(list, 1))
        waitForStart(MainActivity::class.java)
        waitForStart(DebtActivity::class.java)
        assertEquals(2, Settings.selectedAgreementId)
        assertEquals(200, Settings.selectedPanelId)
    }

    @Test
    fun aPendingRequestIsListedButCannotBeChosen() {
        signInWithObjects()
        requestAccess("4004")
        // The request adds a third row, so openList waits for three.
        val list = openList(3)
        // A request is listed first, under its contract number.
        assertEquals("4004", adapter(list).items[0].status)
        assertNotNull(adapter(list).items[0].request)
        tap(card(list, 0))
        idleFor(500)
        // The request waits for its owner: a message says so, and the list stays open.
        list.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertFalse(list.isFinishing)
        // No activity was started: the list stays open and the shadow's queue of started intents
        // is empty.
        assertTrue(shadowOf(app).nextStartedActivity == null)
    }

    // ---- reorder, rename, delete, cancel a request

    @Test
    fun dragChangesTheOrderOfObjects() {
        signInWithObjects()
        val list = openList()
        val rv = list.findViewById<RecyclerView>(R.id.rv_items)
        // The footer's change-order button turns on drag mode, which adds the ItemTouchHelper
        // found below.
        holders(rv).filterIsInstance<AgreementsFooterHolder>().single().itemView
            .findViewById<Button>(R.id.btn_change_order).performClick()
        idleFor(600)
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The callback is read from ItemTouchHelper's private mCallback field, so onMove can be
        // called directly instead of simulating a touch drag.
        val callback = ReflectionHelpers.getField<ItemTouchHelper.Callback>(helper, "mCallback")
        val holders = holders(rv).filterIsInstance<AgreementHolder>()
        // Moving row 0 onto row 1 is accepted and writes the swapped ids into
        // Settings.agreementsOrder at once.
        assertTrue(callback.onMove(rv, holders[0], holders[1]))
        assertEquals(listOf(2, 1), Settings.agreementsOrder.toList())

        // After back, the adapter lists the names in the new order.
        list.onBackPressed()
        idleFor(600)
        assertEquals(listOf("Дача", "Квартира"), adapter(list).items.map { it.getName() })
    }

    @Test
    fun renamingAnObjectAndItsSystem() {
        signInWithObjects()
        val list = openList()
        chooseAction(list, 0, AgreementActions.EDIT)
        val started = waitForStart(ChangeAgreementNameActivity::class.java)
        val rename = launch(started) as ChangeAgreementNameActivity
        val rv = rename.findViewById<RecyclerView>(R.id.rv_items)
        // The name's model is kept so the refusal can be read from its error.
        val name = (rv.adapter as AddObjectAdapter).currentList.filterIsInstance<EditTextViewModel>().first()

        // An empty name is refused before any request.
        setText(rv, 0, "")
        clickButton(rv)
        waitFor { name.error != null }
        assertEquals("Квартира", server.state().agreement(1).get("shortName").asString)

        setText(rv, 0, "Квартира на Тверской")
        clickButton(rv)
        waitFor { rename.isFinishing }
        assertEquals("Квартира на Тверской", server.state().agreement(1).get("shortName").asString)
        // The rename screen's result is passed to the list through receiveResult, and the list
        // then shows the new name in its first row.
        shadowOf(list).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(rename).resultIntent)
        waitFor { adapter(list).items[0].getName() == "Квартира на Тверской" }
    }

    /** Asks to delete object 1, which has another user: the server wants to know whether to drop it for everyone. */
    private fun deleteTheObjectWithOtherUsers(): AgreementsActivity {
        // Confirming the delete on object 1 makes the stub ask about its other users; the helper
        // returns with that second alert open, so each test picks its own answer.
        signInWithObjects()
        val list = openList()
        chooseAction(list, 0, AgreementActions.DELETE)
        answer(list, R.string.delete)
        waitFor { alertText(list) == app.getString(R.string.remove_users) }
        return list
    }

    @Test
    fun deletingAnObjectWithOtherUsersAsksWhatToDo() {
        val list = deleteTheObjectWithOtherUsers()
        // Until the answer is given, the object is still the user's on the server.
        assertTrue(server.state().userHasAgreement(server.state().userByLogin(LOGIN), 1))
        // The not_delete answer removes the object only for this user, so its sub-user keeps
        // access.
        answer(list, R.string.not_delete)
        waitFor { !server.state().userHasAgreement(server.state().userByLogin(LOGIN), 1) }
        waitFor { adapter(list).items.map { it.getName() } == listOf("Дача") }
        // Only the user left it: its sub-user keeps the access
        assertEquals(listOf("anna@example.com"), subUserLogins(1))
    }

    @Test
    fun deletingAnObjectForEveryoneTakesItFromItsSubUsers() {
        val list = deleteTheObjectWithOtherUsers()
        // Answering delete a second time removes the object for everyone, which empties its
        // sub-users.
        answer(list, R.string.delete)
        waitFor { !server.state().userHasAgreement(server.state().userByLogin(LOGIN), 1) }
        waitFor { adapter(list).items.map { it.getName() } == listOf("Дача") }
        assertEquals(emptyList<String>(), subUserLogins(1))
    }

    @Test
    fun cancellingAnAccessRequest() {
        signInWithObjects()
        requestAccess("4004")
        val list = openList(3)
        chooseAction(list, 0, AccessRequestActions.DELETE)
        // Confirming clears the stub's access requests, and the list shrinks back to the two
        // objects.
        answer(list, R.string.to_confirm)
        waitFor { server.state().root.getAsJsonArray("accessRequests").size() == 0 }
        waitFor { adapter(list).items.size == 2 }
    }

    // ---- helpers

    /** The logins of the sub-users the server gives access to object [agreementId]. */
    private fun subUserLogins(agreementId: Int) = StubState.arr(StubState.obj(server.state().root, "subUsers"), agreementId.toString())
        .map { StubState.str(it.asJsonObject.getAsJsonObject("user"), "login") }

    /**
     * count is the number of rows expected; the default of 2 matches the signed-in user's objects,
     * and 3 is passed when a request row is added.
     */
    private fun openList(count: Int = 2): AgreementsActivity {
        val list = startApp(AgreementsActivity::class.java)
        waitFor { adapter(list).items.size == count }
        return list
    }

    private fun adapter(list: AgreementsActivity) =
        list.findViewById<RecyclerView>(R.id.rv_items).adapter as AgreementsAdapter

    private fun card(list: AgreementsActivity, index: Int) =
        holders(list.findViewById(R.id.rv_items)).filterIsInstance<AgreementHolder>()[index].itemView.findViewById<android.view.View>(R.id.card_view)

    /** Opens the "more" menu of a row and picks [action] in it. */
    private fun chooseAction(list: AgreementsActivity, index: Int, action: BaseAction) {
        // index counts only AgreementHolder rows, so the footer row is skipped.
        holders(list.findViewById(R.id.rv_items)).filterIsInstance<AgreementHolder>()[index]
            .itemView.findViewById<android.view.View>(R.id.btn_more).performClick()
        idleFor(300)
        val dialog = list.supportFragmentManager.fragments.filterIsInstance<ActionsDialog>().single()
        val rv = dialog.dialog!!.findViewById<RecyclerView>(R.id.rv_items)
        // Action rows are matched by their bound item being equal to action, not by their text.
        holders(rv).first { (it as com.briletec.ui.adapters.BaseHolder).item == action }.itemView.performClick()
        idleFor(300)
    }

    private fun alertText(activity: FragmentActivity) =
        alert(activity)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Presses the button of the alert on screen that reads [text]. */
    private fun answer(activity: FragmentActivity, text: Int) {
        waitFor { alert(activity) != null }
        val dialog = alert(activity)!!
        // Only the positive and negative buttons are searched, and the first whose text equals the
        // string resource is pressed; first throws if none match.
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { dialog.getButton(it) }
            .first { it.text.toString() == app.getString(text) }.performClick()
        idleFor(300)
    }

    private fun setText(rv: RecyclerView, index: Int, text: String) {
        // Here index counts every holder, whatever its type.
        holders(rv)[index].itemView.findViewById<TextView>(R.id.tv_text).text = text
    }

    private fun clickButton(rv: RecyclerView) {
        // The first holder whose view tree holds any Button gives the button, whatever its id.
        val button = holders(rv).map { find<android.view.View>(it.itemView) { v -> v is Button } }.first { it != null }!!
        button.performClick()
        idleFor(300)
    }
}
