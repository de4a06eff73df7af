/*
 * Declares a view whose exit call, like any call added here by default, runs once and is then
 * dropped from replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SuspendPickerView : AppView {
    fun exit()
}
