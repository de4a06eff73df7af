/*
 * Declares a view that init fills with time-zone view models, with add-to-end-single as the
 * default replay strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TimeZonesView : BaseView {
    fun init(items: List<TimeZoneViewModel>)
}
