/*
 * Declares the operation-history screen contract: calls run once by default, while init and
 * updateEmptyView override that so only their latest call is kept for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentHistoryView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<OperationHistoryModel>?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(enabled: Boolean)

}
