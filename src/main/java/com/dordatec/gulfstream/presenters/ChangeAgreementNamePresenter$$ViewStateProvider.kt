package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeAgreementNameView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ChangeAgreementNameView$$State for the presenter's view state.
 */
class `ChangeAgreementNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeAgreementNameView$$State`()
    }
}
