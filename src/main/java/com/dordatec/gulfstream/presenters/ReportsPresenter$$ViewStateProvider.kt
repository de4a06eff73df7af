package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ReportsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ReportsView$$State for the presenter's view state.
 */
class `ReportsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReportsView$$State`()
    }
}
