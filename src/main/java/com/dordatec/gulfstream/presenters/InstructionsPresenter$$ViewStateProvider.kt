package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`InstructionsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new InstructionsView$$State for the presenter's view state.
 */
class `InstructionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InstructionsView$$State`()
    }
}
