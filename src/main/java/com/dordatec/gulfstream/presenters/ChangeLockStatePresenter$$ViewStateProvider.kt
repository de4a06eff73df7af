/*
 * Supplies Moxy with a new ChangeLockStateView state object, which holds and replays view commands
 * for the lock-state presenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeLockStateView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeLockStatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChangeLockStateView$$State`()
}
