/*
 * Drives a screen that toggles one switch, found by its serial, whose state may be uncertain. It
 * follows the same attach, observe and exit flow on the first SwitchManager as the plug screen. It
 * also keeps a hold flag in the model that stays on until at least 3000 ms after the switch's
 * loadState entered IN_PROGRESS. lastState and lastChangeStateTime are shared between the state
 * observer and the delayed holdJob coroutine. changeState needs only the MANAGE_GATES permission
 * and sends just the serial.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.SwitchModel
import com.dordatec.gulfstream.models.devices.manager.SwitchManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.viewmodels.ChangeUncertainSwitchStateViewModel
import com.dordatec.gulfstream.views.ChangeUncertainSwitchStateView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.presenterScope

class ChangeUncertainSwitchStatePresenter(private val serial: String) : AppPresenter<ChangeUncertainSwitchStateView>() {

    val model = ChangeUncertainSwitchStateViewModel(SwitchModel())
    /**
     * The pending coroutine that clears holdInProgress; it is cancelled before a new one starts,
     * so at most one is live at a time.
     */
    var holdJob: Job? = null

    val switch: SwitchModel? get() = DevicesManager.current().devices.filterIsInstance<SwitchManager>().firstOrNull()?.data?.value?.find { it.serial == serial }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Exits before any observer is registered when the switch is not found.
        val switch = this.switch ?: run {
            viewState.exit()
            return
        }
        initFromPlug(switch)

        DevicesManager.current().devices.filterIsInstance<SwitchManager>().firstOrNull()?.data?.observe(this, { list ->
            onDataChanged(list?.find { it.serial == serial })
        })

        DevicesManager.current().devices.filterIsInstance<SwitchManager>().firstOrNull()?.state?.observe(this, { value ->
            model.switch.loadState.let {
                // The time is taken only on the change into IN_PROGRESS, so repeated emissions
                // while a change is in progress do not reset it.
                if (lastState != it && it == LoadState.IN_PROGRESS) {
                    lastChangeStateTime = System.currentTimeMillis()
                    holdJob?.cancel()
                }
                if (lastState == LoadState.IN_PROGRESS && value == LoadState.COMPLETE) {
                    model.holdInProgress = true
                    holdJob?.cancel()
                    // Keep the hold state until at least 3 seconds have passed since the change started
                    holdJob = presenterScope.launchUI {
                        // If 1200 ms have passed since the change started, the delay is 1800 ms;
                        // after 4000 ms, coerceAtLeast(0) makes it 0.
                        delay((3000 - (System.currentTimeMillis() - lastChangeStateTime)).coerceAtLeast(0))
                        model.holdInProgress = false
                        viewState.init(model)
                    }
                }
                // Remembered for the next emission, so the IN_PROGRESS checks above see the
                // previous loadState.
                lastState = it
            }
            // Renders on every state emission, whether or not the hold changed.
            viewState.init(model)
        })

        DevicesManager.current().devices.filterIsInstance<SwitchManager>().firstOrNull()?.lastError?.observe(this, { error ->
            if (attachedViews.isNotEmpty()) {
                error?.answer?.run {
                    model.errorMsg = msgOrError
                    viewState.init(model)
                    DevicesManager.current().devices.filterIsInstance<SwitchManager>().firstOrNull()?.lastError?.value = null
                }
            }
        })
    }

    private fun onDataChanged(switch: SwitchModel?) {
        switch?.let { initFromPlug(it) } ?: viewState.exit()
    }

    private fun initFromPlug(switch: SwitchModel) =
            model.run {
                this.switch = switch
                viewState.init(model)
            }

    fun changeState() {
        if (currentPanel().notSupport(OperationType.MANAGE_GATES)) {
            model.errorMsg = R.string.has_no_access.string()
            return viewState.init(model)
        }

        model.errorMsg = null

        // If the switch is gone, the elvis return skips both the manager call and the render.
        DevicesManager.current().devices.filterIsInstance<SwitchManager>().firstOrNull()?.changeState(switch?.serial ?: return)
        viewState.init(model)
    }

    /**
     * Starting at 0 and NONE makes the first IN_PROGRESS count as a change and set the start time.
     */
    var lastChangeStateTime = 0L
    var lastState = LoadState.NONE
}
