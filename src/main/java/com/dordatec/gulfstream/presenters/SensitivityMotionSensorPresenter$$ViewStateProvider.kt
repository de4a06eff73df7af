package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SensitivityMotionSensorView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SensitivityMotionSensorView$$State for the presenter's view state.
 */
class `SensitivityMotionSensorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SensitivityMotionSensorView$$State`()
    }
}
