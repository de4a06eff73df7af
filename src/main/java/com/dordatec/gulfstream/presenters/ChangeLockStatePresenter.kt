/*
 * The presenter shows, and lets the user change, the state of one smart lock, found by serial in
 * the lock manager's data. On first attach it fills the model from the lock, then observes the
 * manager's lock list, state and last error, and pushes the model to the view on each change. If
 * the lock is absent at the start or later disappears, the view is told to exit. changeState
 * checks panel access, records the requested state and forwards the request to the manager.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.viewmodels.ChangeLockStateViewModel
import com.dordatec.gulfstream.views.ChangeLockStateView

class ChangeLockStatePresenter(private val serial: String) : AppPresenter<ChangeLockStateView>() {
    val model = ChangeLockStateViewModel(SmartLock())

    /**
     * Returns null when there is no lock manager, its data is null, or no lock has this serial.
     */
    fun getLock(): SmartLock? =
        (DevicesManager.current().devices.firstOrNull { it is LockManager } as LockManager?)
            ?.data?.value?.firstOrNull { it.serial == serial }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getLock()?.let {
            initFromLock(it)
        } ?: run {
            viewState.exit()
            // Returning here means none of the observers below are registered.
            return
        }
        (DevicesManager.current().devices.firstOrNull { it is LockManager } as LockManager?)
            ?.data?.observe(this) { locks -> onDataChanged(locks?.firstOrNull { it.serial == serial }) }
        (DevicesManager.current().devices.firstOrNull { it is LockManager } as LockManager?)
            ?.state?.observe(this) { viewState.init(model) }
        (DevicesManager.current().devices.firstOrNull { it is LockManager } as LockManager?)?.lastError?.observe(this) { error ->
            if (attachedViews.isEmpty()) {
                // An error that arrives while no view is attached is ignored and stays in
                // lastError.
                return@observe
            }
            error?.answer?.let { answer ->
                model.errorMsg = answer.msgOrError
                // After the message is shown, lastError is reset to null so the same error is not
                // shown again; a null error, or one without an answer, is skipped.
                viewState.init(model)
                (DevicesManager.current().devices.firstOrNull { it is LockManager } as LockManager?)?.lastError?.value = null
            }
        }
    }

    private fun onDataChanged(lock: SmartLock?) {
        if (lock == null) {
            viewState.exit()
        } else {
            initFromLock(lock)
        }
    }

    fun updateViews() {
        getLock()?.let {
            initFromLock(it)
        }
    }

    private fun initFromLock(lock: SmartLock) {
        model.lock = lock
        // The pending state is looked up by serial in the panel's requestedLockStates and is null
        // when nothing was requested.
        model.requestedState = currentPanel().requestedLockStates[serial]
        viewState.init(model)
    }

    fun changeState(powerOn: Boolean) {
        // Turning the lock on and turning it off are both access-checked.
        if (currentPanel().notSupport(OperationType.CHANGE_DOOR_LOCK_STATE)) {
            model.errorMsg = string(R.string.has_no_access)
            viewState.init(model)
        } else {
            model.errorMsg = null
            // If getLock() returns null, the return inside the call below exits before the view is
            // refreshed.
            model.requestedState = powerOn
            (DevicesManager.current().devices.firstOrNull { it is LockManager } as LockManager?)
                ?.changeState(
                    getLock()?.serial ?: return,
                    powerOn
                )
            viewState.init(model)
        }
    }
}
