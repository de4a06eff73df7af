/*
 * Drives the add-object flow against the stub server, from the list's add button through the
 * contract number, SMS code and name screens, and separately the screen shown when the user has no
 * objects. Each test signs in and starts a screen, then moves forward by taking the Intent the
 * previous screen started and launching it, so screens are entered in the order the app starts
 * them. The private helpers find the editable field and the confirm button among a form screen's
 * RecyclerView rows, so the tests type and submit without knowing row positions. Outcomes are
 * checked on the screens, in the stub server's state and in Settings.
 */
package com.dordatec.gulfstream.objects

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddObjectAdapter
import com.dordatec.gulfstream.adapters.ObjectsIsEmptyAdapter
import com.dordatec.gulfstream.adapters.holders.DescrButtonHolder
import com.dordatec.gulfstream.adapters.holders.ObjectHolder
import com.dordatec.gulfstream.dialogs.MessageDialog
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.objects.ObjectButtonType
import com.dordatec.gulfstream.screens.AddActivity
import com.dordatec.gulfstream.screens.AddObjectActivity
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.ConfirmAddObjectActivity
import com.dordatec.gulfstream.screens.ObjectNameActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.info.HelpActivity
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The add screen, adding an object by its contract and SMS code, the empty state. */
class AddObjectTest : ObjectsTestBase() {

    // ---- add: an object or a device

    @Test
    fun theAddScreenOffersAnObjectOrADevice() {
        signInWithObjects()
        val list = startApp(AgreementsActivity::class.java)
        list.findViewById<android.view.View>(R.id.fab_add_object).performClick()
        // The fab's click only produces a start Intent, and launching it gives the AddActivity
        // instance that both taps below act on.
        val add = launch(waitForStart(AddActivity::class.java)) as AddActivity

        // Nothing started here is launched, so the same AddActivity stays in hand for the second
        // tap.
        tap(add.findViewById(R.id.btn_add_device))
        idleFor(300)
        waitForStart(AddDeviceActivity::class.java)

        tap(add.findViewById(R.id.btn_add_object))
        idleFor(300)
        val intent = waitForStart(AddObjectActivity::class.java)
        // The calling screen's class travels in the "class" extra as a Serializable, and here it
        // must be the list that opened the add screen.
        assertEquals(AgreementsActivity::class.java, intent.getSerializableExtra("class"))
    }

    // ---- add an object by contract number, SMS code and name

    @Test
    fun addingAnObjectByContractNumberAndSmsCode() {
        signInWithObjects()
        val list = startApp(AgreementsActivity::class.java)
        list.findViewById<android.view.View>(R.id.fab_add_object).performClick()
        val add = launch(waitForStart(AddActivity::class.java)) as AddActivity
        tap(add.findViewById(R.id.btn_add_object))
        idleFor(300)
        val addObject = launch(waitForStart(AddObjectActivity::class.java)) as AddObjectActivity
        // The form's view model is kept rather than a view, so each submit's error is read
        // straight from the model.
        val number = field(addObject)

        // No number, then a number the service does not know: both stay on this screen.
        submit(addObject, "")
        // An empty submit sets the empty-field error on the model, and no next screen is awaited,
        // so the test stays on this form.
        waitFor { number.error == app.getString(R.string.empty_error) }
        // The contract number is typed on a number keyboard.
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER,
            holders(rows(addObject)).firstNotNullOf { it.itemView.findViewById<TextView?>(R.id.tv_text) }.inputType)
        // A number the stub does not hold gives a not-found error on the same field.
        submit(addObject, "9999")
        waitFor { number.error == "Договор с таким номером не найден" }

        // A known contract number moves on to the SMS code screen, where a wrong code is refused
        // before the right one is accepted.
        submit(addObject, "3003")
        val confirm = launch(waitForStart(ConfirmAddObjectActivity::class.java)) as ConfirmAddObjectActivity
        val code = field(confirm)
        submit(confirm, "0000")
        waitFor { code.error == "Неверный код из SMS" }
        submit(confirm, "1234")

        val name = launch(waitForStart(ObjectNameActivity::class.java)) as ObjectNameActivity
        // A blank name is refused with the field's error on the screen
        submit(name, " ")
        // Here the error is found by searching the window for a shown TextView with the
        // empty-field text, rather than through a model.
        waitFor { find<TextView>(name.window.decorView) { it is TextView && it.isShown && it.text.toString() == app.getString(R.string.empty_error) } != null }
        submit(name, "Офис")
        // After naming, the list opens again; the server stores the name as shortName of agreement
        // 3, and locally the object is selected, put into the order and named.
        waitForStart(AgreementsActivity::class.java)
        assertEquals("Офис", server.state().agreement(3).get("shortName").asString)
        assertEquals(3, Settings.selectedAgreementId)
        assertTrue(Settings.agreementsOrder.contains(3))
        assertEquals("Офис", agreementFor(3).name)
    }

    // ---- the empty state

    @Test
    fun withoutObjectsTheEmptyScreenOffersToAddOrToBecomeAClient() {
        // Giving the user an empty agreementIds array before sign-in leads the app to the
        // empty-state screen.
        server.state().userByLogin(LOGIN).add("agreementIds", JsonArray())
        signInWithObjects()
        val empty = startApp(ObjectsIsEmptyActivity::class.java)
        val rv = empty.findViewById<RecyclerView>(R.id.rv_items)
        // The four rows include the two object buttons and one description row with its own action
        // button.
        waitFor { rv.adapter!!.itemCount == 4 }
        val buttons = holders(rv).filterIsInstance<ObjectHolder>()
        assertEquals(listOf(ObjectButtonType.TYPE_ADD_OBJECT, ObjectButtonType.TYPE_ADD_DEVICE),
            buttons.map { (it.item as ObjectViewModel).typeButton })

        // The single description row's button opens the help screen, whose phone field is then
        // read.
        holders(rv).filterIsInstance<DescrButtonHolder>().single().itemView.findViewById<android.view.View>(R.id.btn_action).performClick()
        val help = launch(waitForStart(HelpActivity::class.java))
        assertEquals("+7 (800) 000-00-00", help.findViewById<TextView>(R.id.tv_phone).text.toString())

        // A contract of another owner: the request is sent and the user waits on the objects list.
        tap(buttons[0].itemView.findViewById(R.id.btn_item))
        val addObject = launch(waitForStart(AddObjectActivity::class.java)) as AddObjectActivity
        // This contract belongs to another owner in the stub, so instead of an SMS screen the app
        // sends an access request, sets hasAccessRequests and shows a MessageDialog.
        submit(addObject, "4004")
        waitFor { addObject.supportFragmentManager.fragments.any { it is MessageDialog } }
        assertTrue(Settings.hasAccessRequests)
        val dialog = addObject.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        // Closing the dialog opens the objects list, where the pending request is the only row
        // because the user has no objects.
        dialog.dialog!!.findViewById<Button>(R.id.btn_noir).performClick()
        val list = launch(waitForStart(AgreementsActivity::class.java)) as AgreementsActivity
        val items = list.findViewById<RecyclerView>(R.id.rv_items)
        waitFor { (items.adapter as com.dordatec.gulfstream.adapters.AgreementsAdapter).items.size == 1 }
    }

    // ---- helpers

    private fun rows(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.rv_items)

    private fun field(activity: android.app.Activity): EditTextViewModel {
        // The adapter fills its list asynchronously, so the first EditTextViewModel is taken only
        // once the list is non-empty.
        waitFor { (rows(activity).adapter as AddObjectAdapter).currentList.isNotEmpty() }
        return (rows(activity).adapter as AddObjectAdapter).currentList.filterIsInstance<EditTextViewModel>().first()
    }

    /** Types [text] into the screen's field and presses its button. */
    private fun submit(activity: android.app.Activity, text: String) {
        // The field and the button are looked up separately, each as the first row holding that
        // id, so they may sit in different rows; first throws if neither row exists.
        val holders = holders(rows(activity))
        holders.map { it.itemView.findViewById<TextView?>(R.id.tv_text) }.first { it != null }!!.text = text
        holders.map { it.itemView.findViewById<Button?>(R.id.btn_confirm) }.first { it != null }!!.performClick()
        idleFor(300)
    }
}
