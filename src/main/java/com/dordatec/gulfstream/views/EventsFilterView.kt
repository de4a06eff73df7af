/*
 * Moxy view contract taking a model through init; AddToEndSingle keeps only the latest init for
 * replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface EventsFilterView : AppView {

    fun init(model: EventsFilterViewModel)
}
