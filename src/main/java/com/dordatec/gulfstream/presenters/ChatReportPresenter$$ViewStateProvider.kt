package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChatReportView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ChatReportView$$State for the presenter's view state.
 */
class `ChatReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatReportView$$State`()
    }
}
