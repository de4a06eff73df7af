package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraInfoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraInfoView$$State for the presenter's view state.
 */
class `IpCameraInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraInfoView$$State`()
    }
}
