package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`TurnOnLocationView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TurnOnLocationView$$State for the presenter's view state.
 */
class `TurnOnLocationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TurnOnLocationView$$State`()
    }
}
