/*
 * Declares this view's presenter calls. They are one-execution by default through the alias
 * annotation, while init and update keep only their latest call for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ChangeAgreementNameView : AppView {

    @AddToEndSingle
    fun init(models: List<Any>)

    @AddToEndSingle
    fun update(payload: UiConstants.Payload)

    fun exit(agreement: Agreement)
}
