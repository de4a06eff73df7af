package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SoftAddView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SoftAddView$$State for the presenter's view state.
 */
class `SoftAddPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SoftAddView$$State`()
    }
}
