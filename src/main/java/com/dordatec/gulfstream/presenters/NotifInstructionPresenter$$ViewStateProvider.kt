package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`NotifInstructionView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new NotifInstructionView$$State for the presenter's view state.
 */
class `NotifInstructionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotifInstructionView$$State`()
    }
}
