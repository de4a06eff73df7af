package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeWifiView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ChangeWifiView$$State for the presenter's view state.
 */
class `ChangeWifiPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeWifiView$$State`()
    }
}
