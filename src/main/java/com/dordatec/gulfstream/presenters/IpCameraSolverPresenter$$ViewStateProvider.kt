package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraSolverView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraSolverView$$State for the presenter's view state.
 */
class `IpCameraSolverPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraSolverView$$State`()
    }
}
