package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.devices.Scenario
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import com.dordatec.gulfstream.views.appview.AppView

@OneExecution
interface ScenariosView : AppView {

    /**
     * Overrides the interface's one-execution default, so the latest scenario is replayed to every
     * reattached view.
     */
    @AddToEndSingle
    fun init(scenario: Scenario)
}
