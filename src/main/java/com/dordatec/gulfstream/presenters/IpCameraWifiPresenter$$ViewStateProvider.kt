package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraWifiView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraWifiView$$State for the presenter's view state.
 */
class `IpCameraWifiPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraWifiView$$State`()
    }
}
