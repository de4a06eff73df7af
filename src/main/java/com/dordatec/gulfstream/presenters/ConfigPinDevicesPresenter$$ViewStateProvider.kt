package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ConfigPinDevicesView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ConfigPinDevicesView$$State for the presenter's view state.
 */
class `ConfigPinDevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConfigPinDevicesView$$State`()
    }
}
