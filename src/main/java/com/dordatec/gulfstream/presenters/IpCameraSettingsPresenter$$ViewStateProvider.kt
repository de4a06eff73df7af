package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraSettingsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraSettingsView$$State for the presenter's view state.
 */
class `IpCameraSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraSettingsView$$State`()
    }
}
