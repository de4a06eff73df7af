/*
 * Calls a presenter makes on this view; the AddToEndSingle alias makes each of the three declared
 * methods keep its latest call for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.UiConstants
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ConfirmAddObjectView : BaseView {
    fun update(payload: UiConstants.Payload)
    fun init(items: ArrayList<Any>)
    fun showObjectNameScreen(agreement: Agreement)
}
