package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpWifiPassHelpView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpWifiPassHelpView$$State for the presenter's view state.
 */
class `IpWifiPassHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpWifiPassHelpView$$State`()
    }
}
