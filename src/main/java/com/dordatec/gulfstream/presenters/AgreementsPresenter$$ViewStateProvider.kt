package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AgreementsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AgreementsView$$State for the presenter's view state.
 */
class `AgreementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AgreementsView$$State`()
    }
}
