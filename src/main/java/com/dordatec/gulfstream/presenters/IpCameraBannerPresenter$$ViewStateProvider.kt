package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraBannerView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraBannerView$$State for the presenter's view state.
 */
class `IpCameraBannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraBannerView$$State`()
    }
}
