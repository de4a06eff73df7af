package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraPassView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraPassView$$State for the presenter's view state.
 */
class `IpCameraPassPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraPassView$$State`()
    }
}
