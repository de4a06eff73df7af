/*
 * Declares the calls a presenter makes on this view: by default each is delivered once, but init
 * is kept so its latest list reaches a reattached view.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ConfigPinDevicesView : AppView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<Any>)

    fun exit()
}
