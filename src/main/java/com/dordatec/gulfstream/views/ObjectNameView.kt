/*
 * Declares the screen contract a presenter drives: init and update are kept for replay to a
 * reattached view, while closing the keyboard, handling agreements and going to the root screen
 * run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.UiConstants
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ObjectNameView : BaseView {

    fun init(items: ArrayList<Any>?)

    fun update(payload: UiConstants.Payload?)

    @OneExecution
    fun closeKeyboard()

    @OneExecution
    fun processAgreement(agreements: List<Agreement>?)

    @OneExecution
    fun showRootScreen()
}
