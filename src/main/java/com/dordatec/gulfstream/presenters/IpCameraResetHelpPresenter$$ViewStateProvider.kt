package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraResetHelpView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraResetHelpView$$State for the presenter's view state.
 */
class `IpCameraResetHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraResetHelpView$$State`()
    }
}
