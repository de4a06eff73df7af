package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AddCameraContractView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddCameraContractView$$State for the presenter's view state.
 */
class `AddCameraContractPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddCameraContractView$$State`()
    }
}
