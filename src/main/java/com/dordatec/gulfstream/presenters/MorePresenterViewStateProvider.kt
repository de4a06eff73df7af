/*
 * Supplies the presenter's view state; every getViewState call returns a new MoreView$$State
 * instance.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MoreView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MorePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MoreView$$State`()
}
