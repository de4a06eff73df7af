/*
 * Declares a Moxy view that receives its motion view model through init, keeping only the latest
 * call.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpCameraMotionView : BaseView {
    fun init(model: IpCameraMotionViewModel)
}
