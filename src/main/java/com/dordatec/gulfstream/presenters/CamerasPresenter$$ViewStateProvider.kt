package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`CamerasView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new CamerasView$$State for the presenter's view state.
 */
class `CamerasPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CamerasView$$State`()
    }
}
