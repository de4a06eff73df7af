/*
 * Contact screen contract. Commands default to AddToEndSingle, onBtnProgress is skipped when no
 * view is attached, and exit is delivered once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface MainContactView :
    AppView {

    fun init(items: List<Any>)

    @Skip
    fun onBtnProgress()

    @OneExecution
    fun exit(resultCode: Int? = null)

    fun updateAll()
}
