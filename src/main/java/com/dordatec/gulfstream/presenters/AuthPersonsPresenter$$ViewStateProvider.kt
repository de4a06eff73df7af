package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AuthPersonsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AuthPersonsView$$State for the presenter's view state.
 */
class `AuthPersonsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthPersonsView$$State`()
    }
}
