/*
 * Declares the uncertain-switch screen contract: by default its calls keep only the latest
 * instance for reattached views, and exit runs only once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.ChangeUncertainSwitchStateViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ChangeUncertainSwitchStateView : AppView {

    fun init(model: ChangeUncertainSwitchStateViewModel)

    @OneExecution
    fun exit()
}
