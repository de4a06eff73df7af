package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PaymentSummaryView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PaymentSummaryView$$State for the presenter's view state.
 */
class `PaymentSummaryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentSummaryView$$State`()
    }
}
