package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PayDetailsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PayDetailsView$$State for the presenter's view state.
 */
class `PayDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PayDetailsView$$State`()
    }
}
