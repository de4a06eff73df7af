/*
 * View contract inheriting all its commands from AppView, with OneExecutionStateStrategy declared
 * as its default.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddWifiHelpView : AppView
