/*
 * By default only each command's latest call is queued for reattached views; onBtnProgress is
 * never queued and exit replays once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface OwnerContactsView : AppView {
    fun init(items: List<Any>)
    @Skip
    fun onBtnProgress()
    @OneExecution
    fun exit(resultCode: Int? = null)
    fun updateAll()
}
