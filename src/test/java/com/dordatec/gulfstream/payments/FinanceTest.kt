/*
 * Drives the finance tab through the real screens: each test opens the main screen on an object,
 * waits for its payment summary to load, then clicks its way to the details, monthly fee, history
 * or auto-payment screens as a user would. Screens started from another screen are rebuilt from
 * the recorded intent with `started`, and their results are handed back with `deliverResult`, so a
 * flow must go in that order: start, act, finish, deliver. The server state is read directly
 * (`finance`, `orders`, `markPaid`) both to arrange data before a screen loads it and to check
 * what the app sent.
 */
package com.dordatec.gulfstream.payments

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.AutoPaymentFragment
import com.dordatec.gulfstream.fragments.MonthlyFeeFragment
import com.dordatec.gulfstream.fragments.PayDetailsFragment
import com.dordatec.gulfstream.fragments.PaymentHistoryFragment
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.payments.TotalPrice
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.payment.AddAutoPaymentActivity
import com.dordatec.gulfstream.screens.payment.AutoPaymentAction
import com.dordatec.gulfstream.screens.payment.AutoPaymentWebViewActivity
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The finance tab: the summary and the screens it opens (details, fee, history, auto-payment). */
class FinanceTest : PaymentsTestBase() {

    /**
     * Object 2 carries a debt and object 1 does not; each test picks the one whose data it needs.
     */
    private fun openSummary(agreementId: Int): Pair<MainActivity, PaymentSummaryFragment> {
        val main = openMain(agreementId)
        val summary = shown<PaymentSummaryFragment>(main)
        // The summary loads after the fragment is shown, so a non-null agreement number is the
        // sign that the model has been filled; asserting earlier would see an empty model.
        waitFor { summary.presenter.model.financeSummary?.agreementNumber != null }
        return main to summary
    }

    /**
     * Looked up through requireView on each use, so it fails loudly if the fragment's view is gone
     * rather than returning a stale list.
     */
    private val PaymentSummaryFragment.list get() = requireView().findViewById<RecyclerView>(R.id.rv_items)

    @Test
    fun theSummaryShowsBalanceAmountToPayAndLastOperations() {
        val (_, summary) = openSummary(agreementId = 2)
        val model = summary.presenter.model
        // The 1500 to pay is the 1200 and 300 that the details screen lists in the next test,
        // while the balance of -300 is funds minus debt (0 − 300).
        assertEquals(1500f, model.financeSummary!!.amountToPay)
        assertEquals(-300f, currentAgreement().balance)
        assertEquals(listOf("Абонентская плата за апрель", "Оплата по счёту"),
            items(summary.list).map { (it as OperationHistoryModel).description })
        // With something to pay, the pay-now entry is active and the notification mark is visible;
        // object 1 in a later test shows the opposite.
        assertTrue(model.valueToPaymentIsActive)
        assertNull("no auto-payment on this object", model.autoPayment)
        assertEquals(View.VISIBLE, summary.requireView().findViewById<View>(R.id.iv_notification).visibility)
    }

    @Test
    fun theAmountToPayDetailsOpenThePaymentOfTheirTotal() {
        val (main, summary) = openSummary(agreementId = 2)
        click(summary.requireView(), R.id.btn_value_to_payment)
        val details = shown<PayDetailsFragment>(main)
        val rv = details.requireView().findViewById<RecyclerView>(R.id.rv_items)
        val adapter = rv.adapter as HeaderArrayAdapter<*, *, *>
        // The footer total is the sum of the rows (1200 + 300 = 1500), and that same total is what
        // the next step passes on.
        assertEquals(listOf(1200f, 300f), adapter.items.map { (it as PayDetails).amount })
        assertEquals(1500f, (adapter.footer as TotalPrice).totalPrice)

        click(details.requireView(), R.id.btn_next_step)
        val pay = started<PaymentActivity>(main)
        // The payment screen receives the amount as the "value" float extra; 0f is only the
        // default if the extra were missing.
        assertEquals(1500f, pay.intent.getFloatExtra("value", 0f))
    }

    @Test
    fun nothingToPayLeavesTheDetailsEmptyWithoutAPayButton() {
        val (main, summary) = openSummary(agreementId = 1)
        // Object 1 owes nothing, so the entry is inactive, yet clicking it still opens the
        // details, only without the button that leads on to paying.
        assertFalse(summary.presenter.model.valueToPaymentIsActive)
        click(summary.requireView(), R.id.btn_value_to_payment)
        val details = shown<PayDetailsFragment>(main)
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.btn_next_step).visibility)
    }

    @Test
    fun theMonthlyFeeListsItsServicesWithTheirTotal() {
        val (main, summary) = openSummary(agreementId = 1)
        // The fee, history and auto-payment buttons sit in the list's header row, so they are
        // reached through the first laid-out item rather than through the fragment's own view.
        clickHeader(summary.list, R.id.btn_monthly_fee)
        val fee = shown<MonthlyFeeFragment>(main)
        val adapter = fee.requireView().findViewById<RecyclerView>(R.id.rv_items).adapter as HeaderArrayAdapter<*, *, *>
        // The services arrive after the screen is shown; waiting for both rows keeps the
        // assertions from racing the load.
        waitFor { adapter.items.size == 2 }
        assertEquals(listOf("Охрана квартиры", "Видеонаблюдение, 1 камера"), adapter.items.map { (it as Payment).name })
        assertEquals(990f, (adapter.footer as TotalPrice).totalPrice)
    }

    @Test
    fun theHistoryLoadsItsNextPageAtTheEnd() {
        // Entries are added to the server's history before the summary opens, so the first page
        // already sees them.
        val history = StubState.arr(finance(1), "history")
        repeat(22) { i ->
            history.add(JsonObject().apply {
                addProperty("id", 100 + i); addProperty("date", "2023-12-01T12:00:00")
                addProperty("description", "Операция ${i + 1}"); addProperty("amount", -10f)
            })
        }
        val (main, summary) = openSummary(agreementId = 1)
        clickHeader(summary.list, R.id.btn_operations_history)
        val fragment = shown<PaymentHistoryFragment>(main)
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // The first page shows 20 rows; scrolling to its last row asks for the next page, and the
        // test then expects 25, i.e. the 22 added entries follow 3 already in this object's
        // history, with the last added one at the end.
        waitFor { items(rv).size == 20 }
        rv.scrollToPosition(19)
        waitFor { items(rv).size == 25 }
        assertEquals("Операция 22", (items(rv).last() as OperationHistoryModel).description)
    }

    @Test
    fun theAutoPaymentCardIsShownAndRemoved() {
        val (main, summary) = openSummary(agreementId = 1)
        clickHeader(summary.list, R.id.btn_activate_auto_payment)
        val auto = shown<AutoPaymentFragment>(main)
        // Object 1 already has a bound card, shown masked to its last four digits.
        assertEquals("**** **** **** 1234", auto.requireView().findViewById<TextView>(R.id.tv_card_number).text.toString())

        click(auto.requireView(), R.id.btn_delete_card)
        // Deleting asks for confirmation first; only after it is answered does the server's
        // autoPayment become JSON null, and only then is the message screen started.
        confirm(main)
        waitFor { finance(1)["autoPayment"].isJsonNull }
        val message = started<MessageActivity>(main)
        assertEquals(app.getString(R.string.auto_payment_removed), message.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun anAutoPaymentIsAddedOnTheCardBindingPage() {
        val (main, summary) = openSummary(agreementId = 2)
        clickHeader(summary.list, R.id.btn_activate_auto_payment)
        val auto = shown<AutoPaymentFragment>(main)
        click(auto.requireView(), R.id.btn_next_step)
        val add = started<AddAutoPaymentActivity>(main)

        // A wrong email is refused before anything is asked of the server.
        add.findViewById<TextView>(R.id.et_email).text = "no-email"
        // An address without a domain is rejected on the device; settle lets any pending work run
        // so the empty order list proves that no request was made.
        click(add.window.decorView, R.id.btn_next_step)
        settle()
        assertEquals(0, orders().size())

        add.findViewById<TextView>(R.id.et_email).text = "demo@example.com"
        click(add.window.decorView, R.id.btn_next_step)
        val page = started<AutoPaymentWebViewActivity>(add)
        val url = shadowOf(page.webView).lastLoadedUrl
        // The card-binding page carries the order number in its address, which the test reuses to
        // mark that order paid.
        assertTrue(url, url.contains("auto-payment-page?orderNumber="))
        // The bank binds the card and sends the browser to the success address.
        server.state().markPaid(url.substringAfter("orderNumber="))
        // Marking the binding order paid is what records the card on the object, before the page
        // reports anything.
        assertEquals("2200 **** **** 4242", finance(2)["autoPayment"].asJsonObject["pan"].asString)
        // Reaching the success address is what tells the page the binding is done, so it can
        // finish and return its result to the add screen.
        shadowOf(page.webView).webViewClient.onPageFinished(page.webView, "https://www.payments.example/auto-payment/success")
        deliverResult(add, page)
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The add screen finishes with RESULT_OK and the ADD action, which the main screen turns
        // into the "added" message once the result is delivered to it.
        assertEquals(AutoPaymentAction.ADD, shadowOf(add).resultIntent.getObject<AutoPaymentAction>("action"))

        deliverResult(main, add)
        val message = started<MessageActivity>(main)
        assertEquals(app.getString(R.string.auto_payment_added), message.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
