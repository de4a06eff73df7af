/*
 * Gives Moxy the view state for SubUsersPresenter: each getViewState call returns a new
 * SubUsersView$$State.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SubUsersView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SubUsersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SubUsersView$$State`()
    }
}
