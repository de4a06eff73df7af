package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ContractStopListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ContractStopListView$$State for the presenter's view state.
 */
class `ContractStopListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ContractStopListView$$State`()
    }
}
