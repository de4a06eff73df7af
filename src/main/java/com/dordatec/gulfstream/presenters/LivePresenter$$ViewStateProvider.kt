package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`LiveView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new LiveView$$State for the presenter's view state.
 */
class `LivePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LiveView$$State`()
    }
}
