package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ObjectNameView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ObjectNameView$$State for the presenter's view state.
 */
class `ObjectNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ObjectNameView$$State`()
    }
}
