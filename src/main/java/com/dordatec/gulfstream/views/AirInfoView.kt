/*
 * Declares an air quality view whose only extra operation, init, is kept and reapplied on each
 * attach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface AirInfoView : BaseView {

    @AddToEndSingle
    fun init(viewModel: AirQualitySensorViewModel)
}
