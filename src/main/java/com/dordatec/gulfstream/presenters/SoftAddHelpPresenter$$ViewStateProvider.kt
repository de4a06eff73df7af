package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SoftAddHelpView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SoftAddHelpView$$State for the presenter's view state.
 */
class `SoftAddHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SoftAddHelpView$$State`()
    }
}
