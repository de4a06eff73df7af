package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AddWifiHelpView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddWifiHelpView$$State for the presenter's view state.
 */
class `AddWifiHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddWifiHelpView$$State`()
    }
}
