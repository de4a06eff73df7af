/*
 * Declares the reports screen's view contract; the class annotation makes each method declared
 * here keep only its latest call for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.reports.Reports
import com.dordatec.gulfstream.viewmodels.ReportsHeaderViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ReportsView : BaseView {

    fun submitList(items: Reports?, headerViewModel: ReportsHeaderViewModel?)

    fun cancelProgress()
}
