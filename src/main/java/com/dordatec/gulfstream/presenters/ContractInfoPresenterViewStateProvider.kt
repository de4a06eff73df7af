/*
 * Supplies a new ContractInfoView$$State instance whenever Moxy asks this provider for the
 * presenter's view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ContractInfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ContractInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ContractInfoView$$State`()

}
