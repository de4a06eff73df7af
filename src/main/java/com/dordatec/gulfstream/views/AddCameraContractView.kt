/*
 * Declares the view calls for adding a camera contract. Every method defaults to one-time
 * delivery, while init and terminate keep only their latest call queued for replay to views that
 * attach later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddCameraContractView : AppView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: AddCameraContractModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun terminate(message: String)

    fun nextStep(requestId: Int)
}
