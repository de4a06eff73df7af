package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddDeviceView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddDeviceView$$State for the presenter's view state.
 */
class `AddDevicePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddDeviceView$$State`()
    }
}
