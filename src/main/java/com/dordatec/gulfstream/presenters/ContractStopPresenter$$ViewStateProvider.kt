package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ContractStopView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ContractStopView$$State for the presenter's view state.
 */
class `ContractStopPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ContractStopView$$State`()
    }
}
