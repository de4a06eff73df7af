/*
 * Checks the payment rules directly on model objects, with no screens: amount and email
 * validation, how a balance is derived from funds and debt, which server calls a debt payment and
 * a promotion order use, how success addresses are matched, and how campaign prices are parsed
 * from text attributes.
 */
package com.dordatec.gulfstream.payments

import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.models.payments.PaymentRequest
import com.dordatec.gulfstream.models.payments.PaymentRequestType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Attr
import com.dordatec.gulfstream.models.utils.UrlChecker
import com.dordatec.gulfstream.models.utils.UrlRule
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the payment screens rest on. */
class PaymentRulesTest : AppTest() {

    @Test
    fun aPaymentNeedsAPositiveAmountAndAnEmail() {
        // An amount of 0 and an address without a domain each fail, and validate reports both
        // errors at once rather than stopping at the first.
        val model = PaymentViewModel(amount = 0f, email = "demo@example")
        assertFalse(model.validate())
        assertNotNull(model.amountError)
        assertNotNull(model.emailError)
        // The amount is typed with a space between thousands; "1 500" is read as 1500.
        model.amountText = "1 500"
        model.email = "demo@example.com"
        assertTrue(model.validate())
        assertEquals(1500f, model.amount)
        assertNull(model.emailError)
    }

    @Test
    fun aDebtIsShownAsANegativeBalance() {
        // The balance is funds minus debt: 0 − 300 = −300 and 1250 − 0 = 1250.
        assertEquals(-300f, FinanceSummary(fundsAmount = 0f, debtAmount = 300f).getBalance())
        assertEquals(1250f, FinanceSummary(fundsAmount = 1250f, debtAmount = 0f).getBalance())
    }

    @Test
    fun aPromotionOrderIsPaidThroughItsOwnCalls() {
        val debt = PaymentRequest(2, PaymentRequestType.DEFAULT)
        assertTrue(debt.payByCard("demo@example.com", 10f).action.endsWith("/payments/make-payment"))
        // A debt payment has no follow-up call, whereas a promotion order both pays and waits
        // through calls that carry its id 7 in the path.
        assertNull(debt.waitToFinish())
        val promo = PaymentRequest(7, PaymentRequestType.PROMO)
        assertTrue(promo.payByCard("demo@example.com").action.endsWith("/orders/7/pay-via-card"))
        assertTrue(promo.waitToFinish()!!.action.endsWith("/orders/7/wait-for-payment-to-finish"))
        // CONTAINS accepts any address holding the fragment; EQUALS rejects an address that only
        // starts with the expected one.
        assertTrue(UrlChecker("marketing-campaigns", UrlRule.CONTAINS).urlIsSuccess("https://x/marketing-campaigns/ok"))
        assertFalse(UrlChecker("https://x/ok", UrlRule.EQUALS).urlIsSuccess("https://x/ok/2"))
    }

    @Test
    fun campaignPricesAreReadFromItsAttributes() {
        // "4990,5" has a comma as the decimal mark and "199 ₽" a currency sign; with "price" given
        // twice, the first one (4990.5) is the one used, not 1.
        val campaign = MarketingCampaign(1, listOf(Attr("price", "4990,5"), Attr("monthly_fee", "199 ₽"), Attr("price", "1")))
        assertEquals(4990.5f, campaign.price)
        assertEquals(199f, campaign.monthlyFee)
        assertFalse(campaign.hasOldPrice)
        // A price that is not a number leaves the campaign without a price instead of failing.
        assertFalse(MarketingCampaign(1, listOf(Attr("price", "бесплатно"))).hasPrice)
    }
}
