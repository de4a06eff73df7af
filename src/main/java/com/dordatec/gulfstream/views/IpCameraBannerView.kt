package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Declares the view calls; init keeps only its latest call for replay, while exit runs once and
 * then leaves the queue.
 */
@AddToEndSingle
interface IpCameraBannerView : AppView {
    @OneExecution
    fun exit()
    fun init(model: PromoModel)
}
