package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddSmartLockContractView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AddSmartLockContractView$$State for the presenter's view state.
 */
class `AddSmartLockContractPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddSmartLockContractView$$State`()
    }
}
