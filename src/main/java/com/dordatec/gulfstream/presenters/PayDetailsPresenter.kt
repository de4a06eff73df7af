package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.PayDetailsView
import moxy.InjectViewState

/**
 * The presenter of the amount-to-pay details. The items come with the screen's arguments (loaded by
 * the finance summary), so it loads nothing itself; it answers the screen's request failures as
 * every app presenter does.
 */
@InjectViewState
class PayDetailsPresenter : AppPresenter<PayDetailsView>()
