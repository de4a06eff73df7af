package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`TimeZonesView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TimeZonesView$$State for the presenter's view state.
 */
class `TimeZonesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TimeZonesView$$State`()
    }
}
