/*
 * Screen contract for adding a device, where the device list given to init is kept for replay
 * while other commands run once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface AddDeviceView : AppView {

    /**
     * A recreated view gets only the latest device list.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(devices: List<Device>)

}
