/*
 * Declares the suspension card screen's view calls. One-shot delivery is the default for the whole
 * interface, and only init keeps its latest call queued for views that attach later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SuspensionCardView : AppView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(model: SuspensionCardModel)

    fun cancelProceed()
    fun createProceed()
    fun changeProceed()
    fun showPickError()

}
