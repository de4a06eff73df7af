package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddDanalockListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddDanalockListView$$State for the presenter's view state.
 */
class `AddDanalockListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddDanalockListView$$State`()
    }
}
