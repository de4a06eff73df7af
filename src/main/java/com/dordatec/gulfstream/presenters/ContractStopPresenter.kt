package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.ContractStopView
import moxy.InjectViewState

/**
 * The suspensions screen's own presenter: the tab pages load their lists through their own
 * ContractStopListPresenter, so this one only carries the common app view behaviour.
 */
@InjectViewState
class ContractStopPresenter : AppPresenter<ContractStopView>()
