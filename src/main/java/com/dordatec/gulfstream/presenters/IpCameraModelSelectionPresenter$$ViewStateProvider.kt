package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraModelSelectionView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new IpCameraModelSelectionView$$State for the presenter's view state.
 */
class `IpCameraModelSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpCameraModelSelectionView$$State`()
    }
}
