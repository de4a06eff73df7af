package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`RestoreDanalockView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RestoreDanalockView$$State for the presenter's view state.
 */
class `RestoreDanalockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RestoreDanalockView$$State`()
    }
}
