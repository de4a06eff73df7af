/*
 * Gives SubUserPresenter a new SubUserView$$State instance as its Moxy view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SubUserView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SubUserPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SubUserView$$State`()
}
