package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PromoView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PromoView$$State for the presenter's view state.
 */
class `PromoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PromoView$$State`()
    }
}
