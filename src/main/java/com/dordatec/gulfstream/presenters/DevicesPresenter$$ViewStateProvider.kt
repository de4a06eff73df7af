package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`DevicesView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DevicesView$$State for the presenter's view state.
 */
class `DevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevicesView$$State`()
    }
}
