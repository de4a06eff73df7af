package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ExoPlayerView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ExoPlayerView$$State for the presenter's view state.
 */
class `ExoPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExoPlayerView$$State`()
    }
}
