/*
 * Suspension list view contract: list items, header and empty-state flag.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This is the default for methods without their own annotation: deliver once, then forget.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ContractStopListView : AppView {

    /**
     * These three each keep only their latest call, which is replayed to any view that attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<SuspenseContract>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initHeader(header: SuspensionHeaderModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(enabled: Boolean)
}
