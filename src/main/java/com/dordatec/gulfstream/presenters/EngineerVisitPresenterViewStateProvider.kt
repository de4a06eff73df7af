/*
 * Supplies the Moxy view state for EngineerVisitPresenter, returning a new
 * EngineerVisitView$$State on every call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`EngineerVisitView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EngineerVisitPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EngineerVisitView$$State`()
    }
}
