/*
 * Declares the auto-payment view, whose commands run once by default, while init keeps its latest
 * call so that a reattached view gets the payment model back.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AutoPaymentView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: AutoPayment)

    fun exit()

}
