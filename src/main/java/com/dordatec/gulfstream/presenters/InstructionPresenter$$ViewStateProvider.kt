package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`InstructionView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new InstructionView$$State for the presenter's view state.
 */
class `InstructionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InstructionView$$State`()
    }
}
