/*
 * Declares the monthly fee screen's own calls on top of AppView; each is delivered to a view once
 * and then dropped from the replay queue.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution

@StateStrategyType(OneExecutionStateStrategy::class)
interface MonthlyFeeView : AppView {

    @OneExecution
    fun init(items: List<Payment>)

    @OneExecution
    fun updateEmptyView(enabled: Boolean)
}
