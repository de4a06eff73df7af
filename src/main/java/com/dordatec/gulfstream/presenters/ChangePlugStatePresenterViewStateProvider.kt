/*
 * Gives Moxy a new `ChangePlugStateView$$State` to hold view commands for
 * ChangePlugStatePresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangePlugStateView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangePlugStatePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChangePlugStateView$$State`()
}
