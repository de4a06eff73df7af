/*
 * Declares the payment-summary screen contract. init and updateEmptyView keep only their latest
 * call for replay, while showConfirmSwitchTariffScreen falls back to the interface's run-once
 * strategy and is delivered a single time.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentSummaryView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: PaymentSummaryModel?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(msg: String?)

    fun showConfirmSwitchTariffScreen(requestId: String?)

}
