package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ScenariosView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ScenariosView$$State for the presenter's view state.
 */
class `ScenariosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ScenariosView$$State`()
    }
}
