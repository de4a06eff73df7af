/*
 * Declares a payment-screen view contract on top of AppView: a bottom navigation refresh, a
 * payment web view, a card redirect, alerts and payment by type and amount, all one-shot by
 * default.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DebtView : AppView{
    fun updateBottomNavigation()

    fun showPaymentWebView(redirect: Redirect?)

    fun processPaymentAction(value: Float)

    fun showAlert(resultCode: Int, message: String?)

    fun payBy(type: DebtActivity.PaymentType, amount: Float)

    fun showCardPayRedirect(redirect: Redirect?)
}
