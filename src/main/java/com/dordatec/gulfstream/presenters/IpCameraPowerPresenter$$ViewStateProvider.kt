package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraPowerView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraPowerView$$State for the presenter's view state.
 */
class `IpCameraPowerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraPowerView$$State`()
    }
}
