package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.authpersons.AuthPerson
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AuthPersonsView : AppView {

    /**
     * The persons in their call order; [canChange] tells whether persons may be added and edited.
     * Only the latest list is kept for a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(persons: List<AuthPerson>, canChange: Boolean)
}
