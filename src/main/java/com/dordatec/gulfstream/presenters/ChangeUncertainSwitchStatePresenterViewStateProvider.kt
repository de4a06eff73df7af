/*
 * Gives Moxy a new `ChangeUncertainSwitchStateView$$State` to hold view commands for
 * ChangeUncertainSwitchStatePresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeUncertainSwitchStateView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeUncertainSwitchStatePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChangeUncertainSwitchStateView$$State`()
}
