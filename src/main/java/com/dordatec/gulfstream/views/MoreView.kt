/*
 * Declares the More screen's own calls on top of AppView; the class-level annotation keeps only
 * the latest call of each for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.viewmodels.MoreViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface MoreView : AppView {

    fun init(viewModel: MoreViewModel)

    fun handleAgreement(agreements: List<Agreement>)
}
