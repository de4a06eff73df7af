/*
 * Declares a view contract that adds nothing to AppView and sets one-time execution as its default
 * command strategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SelectWifiHelpView : AppView
