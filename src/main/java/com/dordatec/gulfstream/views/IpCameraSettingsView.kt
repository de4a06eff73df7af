/*
 * Defines what the presenter can ask the IP camera settings screen to do, on top of AppView. Calls
 * are delivered once by default, but init is kept for views that attach later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface IpCameraSettingsView : AppView {

    /**
     * This overrides the one-shot default. Only the latest details and settings stay queued, and a
     * recreated screen is rebuilt from them.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(details: CameraDetails, settings: IpCameraSettings)
    fun reopenApp()
}
