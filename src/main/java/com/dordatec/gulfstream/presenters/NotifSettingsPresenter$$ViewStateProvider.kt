package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`NotifSettingsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new NotifSettingsView$$State for the presenter's view state.
 */
class `NotifSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotifSettingsView$$State`()
    }
}
