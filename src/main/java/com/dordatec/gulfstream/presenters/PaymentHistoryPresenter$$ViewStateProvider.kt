package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PaymentHistoryView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PaymentHistoryView$$State for the presenter's view state.
 */
class `PaymentHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentHistoryView$$State`()
    }
}
