package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraLoaderView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraLoaderView$$State for the presenter's view state.
 */
class `IpCameraLoaderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraLoaderView$$State`()
    }
}
