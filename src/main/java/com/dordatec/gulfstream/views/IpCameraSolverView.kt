/*
 * Defines what the presenter can ask the IP camera solver screen to do. AppView calls are
 * delivered once by default, while init keeps only the latest model for reattaching views.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface IpCameraSolverView : AppView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(model: IpCameraSolverModel)
}
