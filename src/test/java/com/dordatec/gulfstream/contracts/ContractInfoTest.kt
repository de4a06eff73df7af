/*
 * Checks the contract information screen reached from the More tab, and the forms it starts,
 * against the stub server's agreement data. openInfo waits until the information list holds its
 * menu buttons. openFromInfo clicks the button of a given ContractMenuType, and started builds the
 * activity that the click launched for a result. Each form test first triggers a field error and
 * checks that the stored value is unchanged and the screen stays open. It then fixes the field and
 * expects the screen to finish with RESULT_OK and the stored agreement to change. Downloads are
 * read back from Robolectric's DownloadManager shadow.
 */
package com.dordatec.gulfstream.contracts

import android.app.Activity
import android.app.DownloadManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.ContractInfoFragment
import com.dordatec.gulfstream.models.contract.ContractMenuType
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.MainContactActivity
import com.dordatec.gulfstream.screens.ObjectInfoActivity
import com.dordatec.gulfstream.screens.OwnerContactsActivity
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.ContractButtonViewModel
import com.dordatec.gulfstream.viewmodels.ContractFileViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/**
 * The contract's information (More → "Информация о договоре") and the screens it opens: the
 * object's details, the owner's contacts, the main contact and the financier.
 */
class ContractInfoTest : ContractsTestBase() {

    /**
     * The defaults pick agreement 1 with panel 100. Agreement 2 with panel 200 is used where a
     * test needs its different seed, which has no downloadable documents and a separate financier.
     */
    private fun openInfo(agreementId: Int = 1, panelId: Int = 100): Pair<MainActivity, RecyclerView> {
        val main = openMore(MenuType.AGREEMENT_INFO, agreementId, panelId)
        val rv = shown<ContractInfoFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The list fills only after loading, so the test waits for ContractButtonViewModel rows. A
        // click before that would find no matching row.
        waitFor { items(rv).any { it is ContractButtonViewModel } }
        return main to rv
    }

    private fun openFromInfo(rv: RecyclerView, type: ContractMenuType) =
        click(rv, R.id.cl_content) { (it as? ContractButtonViewModel)?.menuType == type }

    /** Agreement 2's financier screen (another person than its main contact) and its form. */
    private fun openFinancier(): Pair<MainContactActivity, RecyclerView> {
        val (main, rv) = openInfo(agreementId = 2, panelId = 200)
        openFromInfo(rv, ContractMenuType.FINANCIER)
        // The financier is edited on the same MainContactActivity class that the main contact
        // uses, launched for a result by the click.
        val financier = started<MainContactActivity>(main)
        return financier to financier.findViewById(R.id.rv_items)
    }

    private fun downloads(): List<DownloadManager.Request> {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The shadow gives requests only by id, so ids 0 to 20 are probed and the missing ones are
        // dropped. A request with a higher id would not be counted.
        return (0L..20L).mapNotNull { manager.getRequest(it) }
    }

    // ---- the contract and its documents

    @Test
    fun contractInfoShowsTheAgreementAndDownloadsItsSignedDocuments() {
        val (_, rv) = openInfo()
        val texts = items(rv).filterIsInstance<EditTextViewModel>().map { it.text }
        assertTrue(texts.containsAll(listOf("1001", "Действует")))
        // Agreement 1 shows its number 1001 and the status "Действует", and four menu buttons are
        // expected.
        assertEquals(4, items(rv).count { it is ContractButtonViewModel })

        // One click on the file row is expected to enqueue both signed documents. Each URI path
        // must end in /documents/701 or /documents/702.
        click(rv, R.id.cl_content) { it is ContractFileViewModel }
        waitFor { downloads().size == 2 }
        val requests = downloads().map { Shadow.extract<ShadowDownloadManager.ShadowRequest>(it) }
        assertEquals(setOf("Договор 1001 signedpdf.pdf", "Приложение 1 к договору 1001 signedpdf.pdf"),
            requests.map { it.title.toString() }.toSet())
        assertTrue(requests.all { it.uri.path!!.matches(Regex(".*/documents/70[12]")) })
    }

    @Test
    fun noDocumentsToDownloadIsToldAndNothingIsDownloaded() {
        // Agreement 2 has no downloadable documents in its seed, so a message is expected and no
        // request is enqueued.
        val (main, rv) = openInfo(agreementId = 2, panelId = 200)
        click(rv, R.id.cl_content) { it is ContractFileViewModel }
        waitFor { shownText(main, string(R.string.no_available_files_for_download)) }
        assertTrue(downloads().isEmpty())
    }

    @Test
    fun aWordDocumentIsDownloadedOnce() {
        // "Договор.docx" holds both "doc" and "docx"
        seedList("documents", 2).add(JsonParser.parseString("""{"id":801,"type":26,"name":"Договор.docx"}"""))
        val (_, rv) = openInfo(agreementId = 2, panelId = 200)
        click(rv, R.id.cl_content) { it is ContractFileViewModel }
        waitFor { downloads().isNotEmpty() }
        // The extra second gives a duplicate request time to be enqueued before the single title
        // is checked.
        idleFor(1_000)
        assertEquals(listOf("Договор.docx"), downloads().map { Shadow.extract<ShadowDownloadManager.ShadowRequest>(it).title.toString() })
    }

    // ---- the object's details

    @Test
    fun objectInfoEditSavesAfterAWrongPhoneIsCorrected() {
        val (main, rv) = openInfo()
        openFromInfo(rv, ContractMenuType.OBJECT_INFO)
        val screen = started<ObjectInfoActivity>(main)
        val form = screen.findViewById<RecyclerView>(R.id.rv_items)
        waitFor { items(form).any { it is ButtonViewModel } }
        // The intercom code is typed along with a bad phone, so one attempt shows that a refused
        // phone also keeps the other field from being saved.
        type(form, string(R.string.intercom_code), "77К5")
        type(form, string(R.string.object_phone), "+7495")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }

        // A Russian number of fewer than 10 digits is refused before any request
        waitFor { !field(form, string(R.string.object_phone)).error.isNullOrEmpty() }
        // This is the object's stored record. Its intercom code must keep the seed value 10К1234
        // while the phone is refused.
        val stored = StubState.arr(agreement(1), "objects")[0].asJsonObject
        assertEquals("10К1234", stored["intercomCode"].asString)
        assertFalse(screen.isFinishing)

        // With ten digits after +7, the phone passes and the save goes through.
        type(form, string(R.string.object_phone), "+74951112233")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("77К5", stored["intercomCode"].asString)
        // Only the last ten digits are compared, so the check holds whatever format the stored
        // phone uses.
        assertEquals("4951112233", stored["phone"].asString.filter { it.isDigit() }.takeLast(10))
    }

    // ---- the owner's contacts

    @Test
    fun ownerContactsSaveTheEmailAndRefuseAShortMobile() {
        val (main, rv) = openInfo()
        openFromInfo(rv, ContractMenuType.OWNER_CONTACTS)
        val screen = started<OwnerContactsActivity>(main)
        val form = screen.findViewById<RecyclerView>(R.id.rv_items)
        waitFor { items(form).any { it is ButtonViewModel } }
        // The owner record is held before saving and read again after the save. The final check
        // passes only if the stub updates this same object in place.
        val owner = StubState.obj(agreement(1), "owner")

        type(form, string(R.string.email), "owner@example.com")
        type(form, string(R.string.mobile_phone), "+7999")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { !field(form, string(R.string.mobile_phone)).error.isNullOrEmpty() }
        // "+7999" has too few digits, so the email keeps its seed value even though a new one was
        // typed.
        assertEquals("demo@example.com", owner["email"].asString)

        type(form, string(R.string.mobile_phone), "+79990001122")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("owner@example.com", owner["email"].asString)
    }

    // ---- the main contact and the financier

    @Test
    fun mainContactWhoIsAlsoTheFinancierIsSavedInBothRoles() {
        val (main, rv) = openInfo()
        openFromInfo(rv, ContractMenuType.MAIN_CONTACT)
        val contact = started<MainContactActivity>(main)
        val form = contact.findViewById<RecyclerView>(R.id.rv_items)
        waitFor { items(form).any { it is ButtonViewModel } }
        // Agreement 1's main contact is also its financier, so this one save is expected to change
        // both stored records.
        type(form, string(R.string.client), "Сидоров Пётр")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        deliverResult(main, contact)
        assertEquals(Activity.RESULT_OK, shadowOf(contact).resultCode)
        assertEquals("Сидоров Пётр", StubState.obj(agreement(1), "primaryContact")["name"].asString)
        assertEquals("Сидоров Пётр", StubState.obj(agreement(1), "financier")["name"].asString)
    }

    @Test
    fun financierWhoIsAnotherPersonIsSavedAlone() {
        val (financier, form) = openFinancier()
        waitFor { items(form).any { it is ButtonViewModel } }
        assertEquals("Петрова Анна Викторовна", field(form, string(R.string.client)).text)
        type(form, string(R.string.email), "money@example.com")
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { financier.isFinishing }
        assertEquals("money@example.com", StubState.obj(agreement(2), "financier")["email"].asString)
        // The main contact's email keeps its seed value, which shows that the financier save
        // changed only its own record.
        assertEquals("demo@example.com", StubState.obj(agreement(2), "primaryContact")["email"].asString)
    }

    @Test
    fun aContactSaveThatFailedCanBeRetried() {
        val (financier, form) = openFinancier()
        val button = waitForValue { items(form).filterIsInstance<ButtonViewModel>().firstOrNull() }
        type(form, string(R.string.email), "money@example.com")
        // The port is kept so the server comes back on the same address the app calls. The finally
        // block restarts it even when the error screen never opens.
        val port = server.port()
        server.stop()
        try {
            // With the server down, the save fails and ConnectionErrorActivity is expected to
            // start.
            click(form, R.id.btn_confirm) { it is ButtonViewModel }
            waitForStart(ConnectionErrorActivity::class.java)
        } finally {
            server.start(port)
        }
        // The button is usable again and the screen stays open
        assertFalse(button.progressIsActive)
        assertFalse(financier.isFinishing)

        // The retry on the same form, with the server back, is expected to save the email and
        // finish the screen.
        click(form, R.id.btn_confirm) { it is ButtonViewModel }
        waitFor { financier.isFinishing }
        assertEquals("money@example.com", StubState.obj(agreement(2), "financier")["email"].asString)
    }
}
