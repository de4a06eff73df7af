/*
 * Provides the view state for MainActivityPresenter by returning a new MainActivityView$$State
 * each time it is asked.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MainActivityView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainActivityView$$State`()
}
