package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpVideoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpVideoView$$State for the presenter's view state.
 */
class `IpVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpVideoView$$State`()
    }
}
