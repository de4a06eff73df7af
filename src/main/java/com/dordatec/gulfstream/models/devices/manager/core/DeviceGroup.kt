/*
 * Merges several device managers into one observable view of devices, load state and errors. Each
 * manager added with += is stored in a concurrent deque and gets forever-observers on the UI
 * thread for its data, state and lastError. Those observers rebuild the group's merged list,
 * overall state and latest error. The read-only properties and the reload methods run over every
 * manager. awaitAllDevices suspends until every accessible manager has data.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.panel.Panel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.coroutines.resume

class DeviceGroup(val panel: () -> Panel, val devicesPrepare: ((List<BaseDevice>) -> List<BaseDevice>?)? = null) {

    private val managers: ConcurrentLinkedDeque<BaseDeviceManager<out BaseDevice>> = ConcurrentLinkedDeque()

    val state = MutableLiveData<LoadState>(LoadState.NONE)
    val devices = MutableLiveData<List<BaseDevice>>()
    val lastError = MutableLiveData<TaskError>()

    /**
     * This is true when each manager either has data or has no access. It is also true when the
     * group holds no managers.
     */
    val hasAllDevices: Boolean
        get() = managers.all { it.data.value != null || !it.hasAccess }


    /**
     * Is support at least one device
     */
    val supportAtLeastOne: Boolean
        get() = managers.any { panel().support(it.deviceType.loadOperation) }

    /**
     * Returns false at the first manager whose hasCacheOrNotSupported is false. An empty group
     * yields true.
     */
    val allDevicesHasCacheOrNotSupported: Boolean
        get() {
            managers.forEach {
                if (!it.hasCacheOrNotSupported) {
                    return false
                }
            }
            return true
        }

    /**
     * Returns managers that have no queue of their own
     */
    fun getLiveDevices(): List<BaseDeviceManager<out BaseDevice>> = managers.filter { it.queue == null }

    /**
     * Resumes only when devices emits while hasAllDevices holds. observeForever delivers an
     * already-set value at once, so a group that is already complete resumes straight away. On
     * cancellation the observer is removed on the UI thread.
     */
    suspend fun awaitAllDevices() = suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        val observer = object : Observer<List<BaseDevice>?> {
            override fun onChanged(t: List<BaseDevice>?) {
                if (hasAllDevices) {
                    devices.removeObserver(this)
                    cancellableContinuation.resume(Unit)
                }
            }
        }
        devices.observeForever(observer)
        cancellableContinuation.invokeOnCancellation {
            GlobalScope.launchUI { devices.removeObserver(observer) }
        }
    }

    fun getHasAllDevicesLog() = managers.map { it::class.simpleName to (it.data.value != null) }.joinToString()

    val totalInProgress get() = managers.any { it.totalInProgress }

    val inProgress get() = managers.any { it.inProgress }

    /**
     * Notify MutableLiveData of combined list that an item in list has changed
     */
    fun notifyDataChanged() {
        // Assigning the same list again makes LiveData notify observers even though the reference
        // is unchanged.
        devices.value = devices.value
    }

    /**
     * Returns only the non-null results of the managers' reload calls.
     */
    fun reload(silent: Boolean = false, progressForSerial: String? = null) = managers.mapNotNull { it.reload(silent, progressForSerial) }

    fun reloadLiveDevices(silent: Boolean = false) = getLiveDevices().forEach { it.reload(silent) }

    fun reloadLiveDevicesByPeriod(period: Long = 30_000L) = getLiveDevices().forEach { it.reloadByPeriod(period) }

    /**
     * Clears the group's LiveData but leaves the observers on its managers attached, so a later
     * manager emission fills them again.
     */
    fun deactivate() {
        state.value = LoadState.NONE
        devices.value = null
        lastError.value = null
    }

    operator fun plusAssign(manager: BaseDeviceManager<out BaseDevice>) {
        managers.add(manager)
        GlobalScope.launchUI {
            // Any manager's data change rebuilds the whole list from every manager in insertion
            // order and skips null data. For example, managers holding 2 and 3 devices give 5
            // entries. devicesPrepare then transforms the list, and the unprepared list is used
            // when it returns null.
            manager.data.observeForever {
                val combineList = mutableListOf<BaseDevice>()
                managers.forEach { deviceManager ->
                    deviceManager.data.value?.let { combineList.addAll(it) }
                }
                devices.value = devicesPrepare?.invoke(combineList) ?: combineList
            }

            manager.state.observeForever {
                // The result is IN_PROGRESS if any manager reports it, with a null state counted
                // as NONE. Otherwise it is COMPLETE, even when every manager is NONE.
                state.value =
                    (if (managers.map { deviceManager -> deviceManager.state.value ?: LoadState.NONE }
                            .contains(LoadState.IN_PROGRESS)) {
                        LoadState.IN_PROGRESS
                    } else {
                        LoadState.COMPLETE
                    })
            }

            manager.lastError.observeForever {
                // The most recent error from any manager wins, and null from any manager also
                // overwrites it.
                lastError.value = it
            }
        }
    }
}
