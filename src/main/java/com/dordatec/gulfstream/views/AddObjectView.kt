/*
 * Declares the screen contract that a presenter drives through Moxy. By default each command keeps
 * only its latest call for replay to a view that attaches later. Dialogs, keyboard closing and
 * navigation are marked to run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.models.agreements.AddObjectResult
import com.dordatec.gulfstream.screens.UiConstants
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AddObjectView : BaseView {

    fun init(viewModels: ArrayList<Any>)

    fun updateAll(payload: UiConstants.Payload)

    @OneExecution
    fun showMessageDialog(addObjectResult: AddObjectResult)

    @OneExecution
    fun closeKeyboard()

    @OneExecution
    fun showConfirmAddObjectScreen(addObjectResult: AddObjectResult)

    @OneExecution
    fun startAgreementsActivity(agreementsIsEmpty: Boolean)
}
