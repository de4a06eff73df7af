package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AutoPaymentView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AutoPaymentView$$State for the presenter's view state.
 */
class `AutoPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AutoPaymentView$$State`()
    }
}
