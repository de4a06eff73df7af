/*
 * Supplies the view-state object for ConfirmAddObjectPresenter, returning a new
 * ConfirmAddObjectView$$State on each call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ConfirmAddObjectView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConfirmAddObjectPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConfirmAddObjectView$$State`()
    }
}
