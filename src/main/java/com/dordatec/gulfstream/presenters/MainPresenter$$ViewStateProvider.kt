package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MainView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new MainView$$State for the presenter's view state.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainView$$State`()
    }
}
