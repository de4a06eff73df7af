package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`DownloadDanalockView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DownloadDanalockView$$State for the presenter's view state.
 */
class `DownloadDanalockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DownloadDanalockView$$State`()
    }
}
