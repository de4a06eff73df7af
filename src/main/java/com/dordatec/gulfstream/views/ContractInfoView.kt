/*
 * Adds init, which hands the screen an untyped list of items, to AppView.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ContractInfoView : AppView {
    fun init(items: List<Any>)
}
