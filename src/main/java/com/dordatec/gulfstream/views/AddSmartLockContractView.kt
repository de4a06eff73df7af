/*
 * Screen contract for adding a smart-lock contract. Calls run once by default, while init and
 * terminate keep only their latest call so that a reattached view is restored to it.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddSmartLockContractView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(contract: AddSmartLockContract)

    fun showAddSmartLockScreen(requestId: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun terminate(message: String)
}
