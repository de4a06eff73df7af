package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface AuthPersonView : AppView {

    /** The form's rows (name, phone, place in the order, save button); [canDelete] shows the delete action. */
    fun init(items: List<Any>, canDelete: Boolean)

    fun updateAll()

    @Skip
    fun onBtnProgress()

    /** Leaves the screen; RESULT_OK tells the list that it changed. */
    @OneExecution
    fun exit(resultCode: Int)
}
