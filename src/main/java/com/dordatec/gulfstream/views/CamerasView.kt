/*
 * Declares the calls a presenter makes on this view. Each is delivered once by default
 * (OneExecutionStateStrategy), while init and updateEmptyView keep only their latest call for
 * replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CamerasView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: CamerasViewModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(imageId: Int, message: String)

    fun updateItem(index: Int)

    fun showDebt(total: Float)
}
