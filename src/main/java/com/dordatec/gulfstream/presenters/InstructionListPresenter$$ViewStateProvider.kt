package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`InstructionListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new InstructionListView$$State for the presenter's view state.
 */
class `InstructionListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InstructionListView$$State`()
    }
}
