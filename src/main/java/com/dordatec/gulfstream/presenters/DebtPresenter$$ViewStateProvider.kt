package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`DebtView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DebtView$$State for the presenter's view state.
 */
class `DebtPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DebtView$$State`()
    }
}
