package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MonthlyFeeView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new MonthlyFeeView$$State for the presenter's view state.
 */
class `MonthlyFeePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MonthlyFeeView$$State`()
    }
}
