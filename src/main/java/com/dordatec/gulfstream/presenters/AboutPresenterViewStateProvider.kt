/*
 * Gives Moxy a new AboutView$$State whenever it asks for the view state of AboutPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AboutView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AboutView$$State`()
    }
}
