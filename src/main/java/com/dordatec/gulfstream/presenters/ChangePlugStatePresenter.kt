/*
 * Drives a screen that switches one smart plug, found by its serial, on or off. On first attach it
 * reads the plug from the first SmartPlugManager and closes the view if the plug is missing.
 * Otherwise it watches that manager's data, state and lastError, and every change writes into the
 * one shared model before calling viewState.init(model). changeState checks the panel's permission
 * for the requested direction, records the request in the model and passes it to the manager.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.viewmodels.ChangePlugStateViewModel
import com.dordatec.gulfstream.views.ChangePlugStateView

class ChangePlugStatePresenter(private val serial: String) : AppPresenter<ChangePlugStateView>() {

    val model = ChangePlugStateViewModel(SmartPlug())

    /**
     * Computed again on every read, from the first SmartPlugManager only; null when there is no
     * manager, no data yet, or no plug with this serial.
     */
    val plug: SmartPlug? get() = DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.data?.value?.find { it.serial == serial }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        plug?.let {
            initFromPlug(it)
        } ?: run {
            // Returning here means a missing plug never registers any of the observers below.
            viewState.exit()
            return
        }

        // Each data emission looks the plug up again, so a plug that drops out of the list closes
        // the view through onDataChanged.
        DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.data?.observe(this, { list ->
            onDataChanged(list?.find { it.serial == serial })
        })

        // The emitted state value is not used; any state change just renders the model again.
        DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.state?.observe(this, { value ->
            viewState.init(model)
        })

        DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.lastError?.observe(this, { error ->
            if (attachedViews.isNotEmpty()) {
                error?.answer?.run {
                    model.errorMsg = msgOrError
                    viewState.init(model)
                    // Setting lastError back to null makes this observer fire once more, and the
                    // null error is skipped by error?.answer.
                    DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.lastError?.value = null
                }
            }
        })
    }

    private fun onDataChanged(plug: SmartPlug?) {
        plug?.let { initFromPlug(it) } ?: viewState.exit()
    }

    private fun initFromPlug(plug: SmartPlug) =
        model.run {
            this.plug = plug
            // Taken from the current panel's requestedPlugStates by serial, so it is null when no
            // request is stored for this plug.
            requestedState = currentPanel().requestedPlugStates[serial]
            viewState.init(model)
        }

    fun changeState(powerOn: Boolean) {
        // && binds tighter than ||, so powerOn=true checks only ACTIVATE_SMART_PLUG and
        // powerOn=false checks only DEACTIVATE_SMART_PLUG.
        if (powerOn && currentPanel().notSupport(OperationType.ACTIVATE_SMART_PLUG) || !powerOn && currentPanel().notSupport(OperationType.DEACTIVATE_SMART_PLUG)) {
            model.errorMsg = R.string.has_no_access.string()
            return viewState.init(model)
        }

        model.errorMsg = null
        model.requestedState = powerOn

        // If the plug is no longer found, the elvis return skips both the manager call and the
        // render below, but requestedState has already been written.
        DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.changeState(plug?.serial ?: return, powerOn)
        viewState.init(model)
    }
}
