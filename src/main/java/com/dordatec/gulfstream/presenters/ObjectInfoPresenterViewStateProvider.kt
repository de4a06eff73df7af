/*
 * Supplies a new ObjectInfoView$$State each time this presenter's view state is requested.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ObjectInfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ObjectInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ObjectInfoView$$State`()
}
