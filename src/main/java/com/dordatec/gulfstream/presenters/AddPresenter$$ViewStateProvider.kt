package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AddView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddView$$State for the presenter's view state.
 */
class `AddPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddView$$State`()
    }
}
