package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddSmartLockView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddSmartLockView$$State for the presenter's view state.
 */
class `AddSmartLockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddSmartLockView$$State`()
    }
}
