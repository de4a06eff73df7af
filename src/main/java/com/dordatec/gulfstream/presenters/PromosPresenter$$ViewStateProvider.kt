package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PromosView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PromosView$$State for the presenter's view state.
 */
class `PromosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PromosView$$State`()
    }
}
