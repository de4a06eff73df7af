package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`QrCodeReaderView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new QrCodeReaderView$$State for the presenter's view state.
 */
class `QrCodeReaderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `QrCodeReaderView$$State`()
    }
}
