package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface RestoreDanalockView : BaseView {

    /**
     * Replayed on each reattach, unlike successExit, which runs only once.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateScreen()

    fun successExit()
}
