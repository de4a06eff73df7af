package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AirInfoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AirInfoView$$State for the presenter's view state.
 */
class `AirInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AirInfoView$$State`()
    }
}
