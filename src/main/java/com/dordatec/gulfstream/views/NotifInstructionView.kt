/*
 * Moxy view contract whose AddToEndSingle annotation keeps only the latest submitted list queued.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface NotifInstructionView : AppView {
    fun submitList(items: ArrayList<Any?>?)
}
