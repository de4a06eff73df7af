/*
 * Declares the screen contract a presenter drives: setting a view model, refreshing days, times
 * and the empty message, exiting and sending chat text, with annotations choosing how Moxy stores
 * and replays each call.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@OneExecution
interface EngineerVisitView : AppView {

    @AddToEndSingle
    fun init(viewModel: EngineerVisitDialogViewModel)

    fun updateDays()

    fun updateTimes()

    @AddToEndSingle
    fun updateEmptyMsg(newMsg: String)

    fun exit()

    @Skip
    fun sendMessageToChat(text: String, needToRequestCancel: Boolean = false)
}
