package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SelectWifiHelpView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SelectWifiHelpView$$State for the presenter's view state.
 */
class `SelectWifiHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelectWifiHelpView$$State`()
    }
}
