/*
 * Declares what a presenter can ask of the live screen: start and stop a stream, move the SOS flow
 * on, show two lock slots with their progress flags, the spotlight, the address and the locks
 * progress. Each method's strategy annotation decides how its call is kept for a view that
 * attaches later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Methods without their own annotation inherit this strategy, so they are delivered once and not
 * replayed as lasting state.
 */
@OneExecution
interface LiveView : AppView {

    fun startStream(session: LiveSession)

    fun stopStream()

    @AddToEndSingle
    fun updateAddress(address: String)

    fun sosToAwaitState()

    fun sosToDoneState()

    @AddToEndSingle
    fun updateLeftLock(model: SmartLock?)

    @AddToEndSingle
    fun updateRightLock(model: SmartLock?)

    @AddToEndSingle
    fun updateLeftLockProgress(isInProgress: Boolean)

    @AddToEndSingle
    fun updateRightLockProgress(isInProgress: Boolean)

    @AddToEndSingle
    fun updateSpotlight(isOn: Boolean?)

    fun showSosProgress()

    fun dismissSosProgress()

    fun exit()

    fun updateEventState()

    fun showDanalockLogin(panelId: Int)

    /**
     * Show and dismiss both pass LOCKS_PROGRESS_TAG to the tag-keyed strategy, so that strategy
     * can treat them as one slot.
     */
    @StateStrategyType(tag = LOCKS_PROGRESS_TAG, value = AddToEndSingleByTagStateStrategy::class)
    fun showLocksProgress(count: Int)

    @StateStrategyType(tag = LOCKS_PROGRESS_TAG, value = AddToEndSingleByTagStateStrategy::class)
    fun dismissLocksProgress()

    fun invalidateOptionMenu()

    companion object {

        private const val LOCKS_PROGRESS_TAG = "LOCKS_PROGRESS_TAG"

    }

}
