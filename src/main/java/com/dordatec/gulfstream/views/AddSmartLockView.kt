/*
 * View contract whose commands run once on an attached view by default, except updateScreen, whose
 * latest call is kept for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddSmartLockView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateScreen()

    fun showDanalockListScreen()

}
