/*
 * Declares the plug-state screen contract: init is stored and replayed to newly attached views,
 * while exit runs only once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.ChangePlugStateViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ChangePlugStateView : AppView {

    fun init(model: ChangePlugStateViewModel)

    @OneExecution
    fun exit()
}
