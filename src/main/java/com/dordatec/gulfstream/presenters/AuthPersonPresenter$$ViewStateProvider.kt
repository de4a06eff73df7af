package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AuthPersonView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AuthPersonView$$State for the presenter's view state.
 */
class `AuthPersonPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthPersonView$$State`()
    }
}
