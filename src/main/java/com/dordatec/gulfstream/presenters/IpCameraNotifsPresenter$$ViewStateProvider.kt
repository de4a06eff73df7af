package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraNotifsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraNotifsView$$State for the presenter's view state.
 */
class `IpCameraNotifsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraNotifsView$$State`()
    }
}
