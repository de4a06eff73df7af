/*
 * Supplies the launcher presenter's view state, creating a new LauncherView$$State on every
 * request.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`LauncherView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LauncherPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `LauncherView$$State`()

}
