package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`EventsFilterView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new EventsFilterView$$State for the presenter's view state.
 */
class `EventsFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EventsFilterView$$State`()
    }
}
