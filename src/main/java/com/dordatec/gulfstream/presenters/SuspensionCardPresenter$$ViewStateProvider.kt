package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SuspensionCardView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SuspensionCardView$$State for the presenter's view state.
 */
class `SuspensionCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SuspensionCardView$$State`()
    }
}
