package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SuspendPickerView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SuspendPickerView$$State for the presenter's view state.
 */
class `SuspendPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SuspendPickerView$$State`()
    }
}
