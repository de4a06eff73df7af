/*
 * Declares a banner view fed one view model, replayed as add-to-end-single commands.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.BannerViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface BannerView : BaseView {
    fun init(model: BannerViewModel)
}
