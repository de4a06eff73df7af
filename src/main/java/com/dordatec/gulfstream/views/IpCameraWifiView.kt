/*
 * Marks a view type whose methods all come from AppView, with one-execution delivery as its
 * default strategy.
 */
package com.dordatec.gulfstream.views

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import com.dordatec.gulfstream.views.appview.AppView

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface IpCameraWifiView : AppView
