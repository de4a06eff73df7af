/*
 * Screen contract for picking locks to add: by default a command runs once, and updateScreen is
 * kept for replay to a view that attaches later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface AddDanalockListView : AppView {

    /**
     * Only the latest updateScreen call is kept, so a recreated view is shown the most recent list
     * and result.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun updateScreen(data: Array<SmartLock>?, isSuccess: Boolean)

    fun showObjectsScreen()

}
