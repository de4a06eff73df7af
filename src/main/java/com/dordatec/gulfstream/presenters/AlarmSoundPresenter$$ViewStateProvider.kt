package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AlarmSoundView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new AlarmSoundView$$State for the presenter's view state.
 */
class `AlarmSoundPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AlarmSoundView$$State`()
    }
}
