/*
 * Declares what a payment presenter asks its screen to do. By default each call runs once on an
 * attached view, or waits for the next attach if no view is present.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentView : AppView {

    /**
     * Stays in the view state, so the latest model is replayed to each newly attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: PaymentViewModel)
    fun confirmGooglePay(amount: Float)
    fun confirmSamsungPay(amount: Float)
    fun redirectTo(redirect: Redirect, amount: Float)
    fun saveResult(resultCode: Int, action: PaymentAction, amount: Float?)

    fun exit()
    fun paymentAcquiring(redirect: Redirect, amount: Float)
    fun showAlert(resultCode: Int, message: String?)
}
