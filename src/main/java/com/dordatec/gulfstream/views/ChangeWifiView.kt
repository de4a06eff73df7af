/*
 * Declares the Wi-Fi change screen's two commands, each delivered once to a view and then dropped.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ChangeWifiView : AppView {
    fun exit()
    fun changeWifiBySDK()
}
