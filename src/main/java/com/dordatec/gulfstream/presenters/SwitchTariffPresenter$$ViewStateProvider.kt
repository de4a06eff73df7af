package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SwitchTariffView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SwitchTariffView$$State for the presenter's view state.
 */
class `SwitchTariffPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SwitchTariffView$$State`()
    }
}
