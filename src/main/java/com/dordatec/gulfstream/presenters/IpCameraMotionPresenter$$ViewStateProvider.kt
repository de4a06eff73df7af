package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraMotionView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraMotionView$$State for the presenter's view state.
 */
class `IpCameraMotionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraMotionView$$State`()
    }
}
