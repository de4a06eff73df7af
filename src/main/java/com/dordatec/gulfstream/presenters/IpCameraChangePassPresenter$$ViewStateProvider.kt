package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraChangePassView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraChangePassView$$State for the presenter's view state.
 */
class `IpCameraChangePassPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraChangePassView$$State`()
    }
}
