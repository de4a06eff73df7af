/*
 * Supplies Moxy with a new ChangeArmStatusView state object, which holds and replays view commands
 * for the arm-status presenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeArmStatusView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeArmStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChangeArmStatusView$$State`()
}
