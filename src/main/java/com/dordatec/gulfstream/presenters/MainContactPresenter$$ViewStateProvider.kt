/*
 * Gives Moxy a new `MainContactView$$State` as the view state whenever MainContactPresenter asks
 * for one.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MainContactView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainContactPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainContactView$$State`()
}
