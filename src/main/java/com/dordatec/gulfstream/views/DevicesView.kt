/*
 * Device-list screen contract; Moxy keeps only the latest call of each method and replays it to
 * views that attach later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface DevicesView : AppView {

    fun onProgressStateChanged(inProgress: Boolean)

    fun onDevicesChanged(items: List<BaseDevice>?)

    fun updateEmptyMessage(msg: String?)
}
