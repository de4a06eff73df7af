package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`WifiPassView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new WifiPassView$$State for the presenter's view state.
 */
class `WifiPassPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WifiPassView$$State`()
    }
}
