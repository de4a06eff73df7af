/*
 * Follows each way of paying end to end through the screens: the card payment on the bank page,
 * the invoice sent by email, the Google Pay order, an order the server does not know, and the debt
 * pop-up raised by a financial notification. Each flow starts from the summary of object 2, which
 * owes 300 and has 1500 to pay, then hands every finished screen's result back to the screen that
 * started it and checks both the result extras and the server state afterwards. A bank page never
 * completes a payment by itself, so a test marks the order paid in the server state before
 * delivering the page's result.
 */
package com.dordatec.gulfstream.payments

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment
import com.dordatec.gulfstream.screens.payment.CardPayRedirectActivity
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.screens.payment.NewBalanceActivity
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.screens.payment.PaymentWebViewActivity
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Paying: by card through the bank's page, by an invoice mailed, by Google Pay, and the debt pop-up. */
class PaymentTest : PaymentsTestBase() {

    /** The payment screen opened from the finance summary's "pay" button of the object with a debt. */
    private fun openPayment(): Pair<PaymentSummaryFragment, PaymentActivity> {
        // Waiting for the 1500 to pay makes sure the summary has loaded before its header's pay
        // button is clicked.
        val main = openMain(agreementId = 2)
        val summary = shown<PaymentSummaryFragment>(main)
        waitFor { summary.presenter.model.financeSummary?.amountToPay == 1500f }
        clickHeader(summary.requireView().findViewById<RecyclerView>(R.id.rv_items), R.id.btn_pay)
        return summary to started(main)
    }

    @Test
    fun payTheDebtByCardOnTheBankPage() {
        val (summary, pay) = openPayment()
        // Samsung Pay and Google Pay (no wallet here) are not offered.
        assertEquals(View.GONE, pay.findViewById<View>(R.id.v_samsung_pay).visibility)
        // No wallet token is set in this test, so the Google Pay option stays hidden; the Google
        // Pay test sets one and sees it shown.
        assertEquals(View.GONE, pay.findViewById<View>(R.id.v_google_pay).visibility)

        click(pay.window.decorView, R.id.btn_card_payment)
        val bank = started<CardPayRedirectActivity>(pay)
        val url = shadowOf(bank.webView).lastLoadedUrl
        assertTrue(url, url.contains("pay-page?orderNumber="))
        settle()
        // The bank page stays open until the order is paid; settle lets pending work run first, so
        // the screen is not merely slow to close.
        assertFalse("nothing is paid before the bank page", bank.isFinishing)

        // The bank takes the payment.
        server.state().markPaid(url.substringAfter("orderNumber="))
        deliverResult(pay, bank)
        waitFor { pay.isFinishing }
        val result = shadowOf(pay).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertEquals(PaymentAction.BY_CARD, result.getObject<PaymentAction>("action"))
        // The full 1500 paid clears the debt and leaves −300 + 1500 = 1200 as funds.
        assertEquals(1500f, result.getFloatExtra("value", 0f))
        assertEquals(0f, summary(2)["debtAmount"].asFloat)
        assertEquals(1200f, summary(2)["fundsAmount"].asFloat)

        // The summary shows the balance before and after the payment.
        val main = summary.requireActivity()
        deliverResult(main, pay)
        val balance = started<NewBalanceActivity>(main)
        assertEquals("-300 ₽", balance.findViewById<TextView>(R.id.tv_old_balance).text.toString())
        // The balances are shown with a space between thousands and a currency sign, as "-300 ₽"
        // and "1 200 ₽".
        assertEquals("1 200 ₽", balance.findViewById<TextView>(R.id.tv_new_balance).text.toString())
    }

    @Test
    fun anInvoiceIsMailedAndAWrongAmountIsRefused() {
        val (summary, pay) = openPayment()
        pay.findViewById<EditText>(R.id.et_value).setText("0")
        click(pay.window.decorView, R.id.btn_card_payment)
        settle()
        // An amount of 0 is refused before any order is created, and the screen stays open.
        assertEquals(0, orders().size())
        assertFalse(pay.isFinishing)

        pay.findViewById<EditText>(R.id.et_value).setText("700")
        pay.findViewById<EditText>(R.id.et_email).setText("anna@example.com")
        click(pay.window.decorView, R.id.btn_receive_receipt)
        waitFor { pay.isFinishing }
        // The email invoice is recorded as the first entry of the server's invoice list, with the
        // address and amount that were typed.
        val invoice = StubState.arr(server.state().root, "invoices")[0].asJsonObject
        assertEquals("anna@example.com", invoice["email"].asString)
        assertEquals(700f, invoice["amount"].asFloat)
        assertEquals(PaymentAction.BY_EMAIL, shadowOf(pay).resultIntent.getObject<PaymentAction>("action"))

        val main = summary.requireActivity()
        deliverResult(main, pay)
        val message = started<MessageActivity>(main)
        assertEquals(app.getString(R.string.receipt_sent), message.findViewById<TextView>(R.id.tv_message).text.toString())
    }

    @Test
    fun payWithGooglePayFollowingTheOrder() {
        // Setting a wallet token makes Google Pay available; the base class clears it after each
        // test.
        PaymentsClient.setTestToken("wallet-token")
        val (_, pay) = openPayment()
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.v_google_pay).visibility)

        click(pay.window.decorView, R.id.btn_google_pay)
        // The Google Pay order is created through the server, so its number comes from the
        // recorded order, not from a bank page.
        val order: JsonObject = waitForValue { orders().firstOrNull()?.asJsonObject }
        assertEquals("google", order["kind"].asString)
        assertEquals(1500f, order["amount"].asFloat)
        settle()
        // After the order is made, the screen keeps polling it and does not finish until the order
        // is marked paid.
        assertFalse("the order is followed until it is paid", pay.isFinishing)

        server.state().markPaid(order["orderNumber"].asString)
        waitFor { pay.isFinishing }
        assertEquals(PaymentAction.BY_GOOGLE, shadowOf(pay).resultIntent.getObject<PaymentAction>("action"))
        // The paid Google Pay order adds its entry at the head of the object's history.
        assertEquals("Оплата через Google Pay", StubState.arr(finance(2), "history")[0].asJsonObject["description"].asString)
    }

    @Test
    fun anUnknownOrderClosesThePaymentPageWithoutPaying() {
        // No screen of the app is needed here: the message screen only hosts the start of the
        // payment page.
        signIn(pin = null)
        val host = build(MessageActivity::class.java, null)
        // The order number passed is not in the server state, so the page gives up and finishes
        // cancelled without anything being paid.
        PaymentWebViewActivity.show(host, "Оплата", "about:blank", "ORD-404", 10f, 21)
        val page = started<PaymentWebViewActivity>(host)
        waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }

    @Test
    fun theDebtPopUpPaysByCardAndIsHidden() {
        val notification = JsonObject().apply {
            addProperty("id", 901); addProperty("type", "WHITE"); addProperty("agreementId", 2)
            addProperty("message", "Оплатите задолженность"); addProperty("amount", 300f)
        }
        // A notification of 300 for object 2 is placed in the server state before the main screen
        // opens, so it is found when the screen asks for financial info.
        StubState.arr(server.state().root, "financialNotifications").add(notification)
        // A push of a new financial notification opens the main screen with this request.
        val main = openMain(agreementId = 2, "requestFinancialInfo" to true)
        val debt = started<DebtActivity>(main)
        assertEquals(300f, debt.presenter.amount)

        click(debt.window.decorView, R.id.btn_card_payment)
        val bank = started<CardPayRedirectActivity>(debt)
        // The notification is hidden on the server as soon as card payment begins, before the bank
        // page is paid.
        waitFor { StubState.boolOf(notification, "hidden") }
        server.state().markPaid(shadowOf(bank.webView).lastLoadedUrl.substringAfter("orderNumber="))
        deliverResult(debt, bank)
        val balance = started<NewBalanceActivity>(debt)
        // Paying the 300 of the pop-up brings the balance from −300 to 0 and the amount still to
        // pay from 1500 to 1200.
        assertEquals("0 ₽", balance.findViewById<TextView>(R.id.tv_new_balance).text.toString())
        assertEquals(1200f, summary(2)["amountToPay"].asFloat)
    }
}
