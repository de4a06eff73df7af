package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MotionSosView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new MotionSosView$$State for the presenter's view state.
 */
class `MotionSosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MotionSosView$$State`()
    }
}
