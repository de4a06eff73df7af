/*
 * Moxy view contract adding four screen calls to AppView; the class-level annotation gives those
 * four OneExecutionStateStrategy, matching the generated state class.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MotionSosView : AppView {
    fun init(address: String?)
    fun toActionDoneState()
    fun toActionWaitingState()
    fun updateMotionAlert(event: Event?)
}
