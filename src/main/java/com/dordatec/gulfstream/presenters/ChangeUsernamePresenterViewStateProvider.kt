/*
 * Supplies the presenter's view state, with each getViewState call creating a new
 * ChangeUsernameView$$State.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeUsernameView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeUsernamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChangeUsernameView$$State`()
}
