/*
 * Gives Moxy a new OwnerContactsView$$State each time a view state for OwnerContactsPresenter is
 * requested.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`OwnerContactsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OwnerContactsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OwnerContactsView$$State`()
    }
}
