package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AddObjectView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddObjectView$$State for the presenter's view state.
 */
class `AddObjectPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddObjectView$$State`()
    }
}
