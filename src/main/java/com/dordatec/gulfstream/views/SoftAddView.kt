/*
 * Declares the calls a presenter can make on this view: those declared here run once, except
 * updateErrorState, whose newest call is kept and replayed to a reattached view.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.lechange.opensdk.media.DeviceInitInfo
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SoftAddView : BaseView {

    fun nextStep(initInfo: DeviceInitInfo?)

    fun showCriticalError(msg: String)

    fun connectToWifi()

    @AddToEndSingle
    fun updateErrorState(active: Boolean)

}
