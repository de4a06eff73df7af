/*
 * Declares a Moxy view contract that adds nothing to AppView, with one-shot execution as its
 * default command strategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ContractStopView : AppView
