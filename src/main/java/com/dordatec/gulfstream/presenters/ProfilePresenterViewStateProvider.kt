/*
 * Gives Moxy a new ProfileView$$State each time ProfilePresenter needs a view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ProfileView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
