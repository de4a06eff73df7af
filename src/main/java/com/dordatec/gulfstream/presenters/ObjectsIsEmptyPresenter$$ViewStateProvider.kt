/*
 * Returns a new ObjectsIsEmptyView$$State from each getViewState call, giving Moxy the view state
 * through which view commands pass.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ObjectsIsEmptyView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ObjectsIsEmptyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ObjectsIsEmptyView$$State`()
    }
}
