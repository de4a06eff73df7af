/*
 * Builds one manager per device type for a panel, registers each in one or more device groups
 * (main, honeywell, cameras), and runs device operations through one task queue per provider.
 * `enqueue` adds a `Task` to the tail of its provider's queue; the task's coroutine waits for
 * earlier tasks and removes itself when done. The head of a queue counts as running and later
 * entries count as enqueued; the query methods use this rule together with each manager's
 * `activeTasks`. `activate` moves the lifecycle up to RESUMED while starting the managers, and
 * `deactivate` destroys the lifecycle and cancels and clears every queue.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.cleanupPinnedDevices
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.IpCameraManager
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.PanelInfoManager
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.SwitchManager
import com.dordatec.gulfstream.models.devices.manager.TemperatureManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.videos.IpCamera
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DevicesManager(val panel: () -> Panel) : QueueProvider, LifecycleOwner {
    companion object {

        /**
         * Throws if the current panel's `devices` is null.
         */
        fun current(): DevicesManager {
            return currentPanel().devices!!
        }

        /**
         * Returns null when no registered manager is an instance of `T`.
         */
        inline fun <reified T : BaseDeviceManager<*>> get(): T? {
            return current().get<T>()
        }

    }

    override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    /**
     * Holds the running activation so that `activate` does not start a second one while it is
     * active, and so that `deactivate` can cancel it.
     */
    private var activateJob: Job? = null
    /**
     * Each list runs in order: its first task is the running one, and a task removes itself when
     * its block ends.
     */
    private val queues = mutableMapOf<Provider, MutableList<Task>>()

    val devices = mutableListOf<BaseDeviceManager<out BaseDevice>>()

    // Attaches each bundle lock to its primary IP camera, then hides locks without one and cameras owned by a lock
    val bundlePrepare: (List<BaseDevice>) -> List<BaseDevice> = {
        val locks = it.filterIsInstance<BundleCameraLock>()
        for (lock in locks) {
            // Set to null when no IP camera in the list has the lock's primary id; the filter
            // below then drops that lock.
            lock.primaryContainer = it.firstOrNull { camera -> camera is IpCamera && camera.id == lock.primary?.id }
        }
        it.filterNot { it is BundleCameraLock && it.primaryContainer == null }.filter { it !is IpCamera || locks.none { lock -> lock.primary?.id == it.id } }
    }

    val mainGroup: DeviceGroup = DeviceGroup(panel, bundlePrepare)

    val honeywellGroup: DeviceGroup = DeviceGroup(panel)

    val camerasGroup: DeviceGroup = DeviceGroup(panel, bundlePrepare)

    /**
     * Registration order sets the order of `devices`, which breaks ties in `activate`'s stable
     * sort and sets the order of cache waits and loads.
     */
    init {
        TemperatureManager(panel, this).also {
            mainGroup.plusAssign(it)
            honeywellGroup.plusAssign(it)
            devices.add(it)
        }
        SmartPlugManager(panel, this).also {
            mainGroup.plusAssign(it)
            honeywellGroup.plusAssign(it)
            devices.add(it)
        }
        AirSensorManager(panel, this).also {
            mainGroup.plusAssign(it)
            honeywellGroup.plusAssign(it)
            devices.add(it)
        }
        PhotoSensorManager(panel, this).also {
            honeywellGroup.plusAssign(it)
            camerasGroup.plusAssign(it)
            devices.add(it)
        }
        IpCameraManager(panel).also {
            mainGroup.plusAssign(it)
            camerasGroup.plusAssign(it)
            devices.add(it)
        }
        LockManager(panel, this).also {
            mainGroup.plusAssign(it)
            devices.add(it)
        }
        BundleIpLockManager(panel).also {
            mainGroup.plusAssign(it)
            camerasGroup.plusAssign(it)
            devices.add(it)
        }
        ArmManager(panel, this).also {
            honeywellGroup.plusAssign(it)
            devices.add(it)
        }
        PanelInfoManager(panel, this).also {
            honeywellGroup.plusAssign(it)
            devices.add(it)
        }
        SwitchManager(panel).also {
            mainGroup.plusAssign(it)
            honeywellGroup.plusAssign(it)
            devices.add(it)
        }
        // Waits until the main group reports all its devices before it passes the full list to the
        // panel's pinning and pinned-device cleanup; a null list is ignored.
        mainGroup.devices.observeForever {
            if (!mainGroup.hasAllDevices) return@observeForever
            panel().firstPinIfNeeded(it ?: return@observeForever)
            panel().pinnedDevices.cleanupPinnedDevices(it)
        }
        // An error answer with code 3104 cancels every HONEYWELL task, the running head included,
        // and empties that queue.
        honeywellGroup.lastError.observeForever {
            if (it?.answer?.code == 3104) {
                queues[Provider.HONEYWELL]?.forEach { it.cancel() }
                queues[Provider.HONEYWELL]?.clear()
            }
        }
    }

    /**
     * True only for CREATED, STARTED and RESUMED.
     */
    val isActive: Boolean
        get() = lifecycle.currentState !in arrayOf(Lifecycle.State.DESTROYED, Lifecycle.State.INITIALIZED)

    /**
     * A match counts only if it waits behind a non-matching head. For queue [A, B], matching B
     * gives true and matching A gives false. If both A and B match, this queue also gives false.
     */
    fun enqueued(isRequestedTask: (Task) -> Boolean): Boolean {
        return queues.values.any { it.firstOrNull()?.let { task -> !isRequestedTask(task) && it.any { isRequestedTask(it) } } ?: false }
    }

    /**
     * Checks the managers' own `activeTasks` first, then the head of each queue.
     */
    fun running(isRequestedTask: (Task) -> Boolean): Boolean {
        return if (devices.any { it.activeTasks.any { isRequestedTask(it) } }) true
        else queues.values.any { it.firstOrNull()?.let { task -> isRequestedTask(task) } ?: false }
    }

    fun runningOrEnqueued(isRequestedTask: (Task) -> Boolean): Boolean {
        return enqueued(isRequestedTask) || running(isRequestedTask)
    }

    /**
     * Uses the first matching active task, then the first match at any queue position; with no
     * match it returns true. A null serial on either side matches any serial.
     */
    fun isSilent(opType: OperationType, serial: String? = null): Boolean {
        return devices.flatMap { it.activeTasks }.firstOrNull { it.operation == opType && (it.serial == null || serial == null || it.serial == serial) }?.isSilent
                ?: queues.values.flatMap { it }.firstOrNull { it.operation == opType && (it.serial == null || serial == null || it.serial == serial) }?.isSilent
                ?: true
    }


    /**
     * The serial rule is the same as in `isSilent`: a null serial on the task or in the call
     * matches every serial.
     */
    fun enqueued(opType: OperationType, serial: String? = null): Boolean {
        return enqueued { it.operation == opType && (it.serial == null || serial == null || it.serial == serial) }
    }

    fun running(opType: OperationType, serial: String? = null): Boolean {
        return running { it.operation == opType && (it.serial == null || serial == null || it.serial == serial) }
    }

    fun runOrEnqueued(opType: OperationType, serial: String? = null): Boolean {
        return enqueued(opType, serial) || running(opType, serial)
    }

    fun enqueuedAtLeastOne(vararg opType: OperationType): Boolean {
        return opType.any { enqueued(it) }
    }

    /**
     * `forSerial` is passed to every check; for example, (`"s1"`, LOCK, UNLOCK) is true if either
     * operation is queued for serial s1 or for no serial.
     */
    fun enqueuedAtLeastOne(forSerial: String? = null, vararg opType: OperationType): Boolean {
        return opType.any { enqueued(it, forSerial) }
    }

    fun runningAtLeastOne(vararg opType: OperationType): Boolean {
        return opType.any { running(it) }
    }

    fun runningAtLeastOne(forSerial: String? = null, vararg opType: OperationType): Boolean {
        return opType.any { running(it, forSerial) }
    }

    fun runOrEnqueuedAtLeastOne(vararg opType: OperationType): Boolean {
        return opType.any { runOrEnqueued(it) }
    }

    fun runOrEnqueuedAtLeastOne(forSerial: String? = null, vararg opType: OperationType): Boolean {
        return opType.any { runOrEnqueued(it, forSerial) }
    }

    fun queue(provider: Provider): List<Task>? {
        return queues[provider]
    }

    fun activate(): Job? {
        // Returns null without doing anything when the panel lacks full abilities or an activation
        // is still running.
        if (panel().hasTotalAbilities && (activateJob == null || !activateJob!!.isActive)) {
            activateJob = GlobalScope.launchUI {
                // A manager that is already RESUMED stays as it is, so a repeat call does nothing.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) return@launchUI
                lifecycle.currentState = Lifecycle.State.INITIALIZED
                lifecycle.currentState = Lifecycle.State.CREATED
                // `false` sorts before `true`, so managers whose load operation equals the panel's
                // current operation are activated first.
                devices.sortedBy { panel().operationType != it.deviceType.loadOperation }.forEach { it.activate() }
                // Every cache check has to finish before any manager continues loading.
                devices.forEach { it.awaitCacheChecked() }
                devices.forEach { it.continueLoad() }
                lifecycle.currentState = Lifecycle.State.STARTED
                lifecycle.currentState = Lifecycle.State.RESUMED
            }
            return activateJob
        } else return null
    }

    fun deactivate() {
        // After DESTROYED, later calls return at once.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        // Cancelled first so that the activation coroutine cannot raise the state again after
        // teardown.
        activateJob?.cancel()
        // A manager that was never activated cannot go down from INITIALIZED; it passes CREATED.
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) lifecycle.currentState = Lifecycle.State.CREATED
        lifecycle.currentState = Lifecycle.State.DESTROYED
        devices.forEach { it.deactivate() }
        // Both running heads and waiting tasks are cancelled before the map is dropped.
        queues.values.forEach { it.forEach { t -> t.cancel() } }
        queues.clear()
        mainGroup.deactivate()
    }

    /**
     * Returns the first manager that is an instance of `T`, or null.
     */
    inline fun <reified T : BaseDeviceManager<*>> get(): T? = devices.find { it is T } as? T

    /**
     * Runs in `GlobalScope` on the IO dispatcher, so it does not depend on this manager's
     * lifecycle.
     */
    fun removeCache(): Job = GlobalScope.launch(Dispatchers.IO) {
        devices.forEach { it.removeCache() }
    }

    // Runs the block once every active task ahead of it in the provider's queue has finished
    override fun enqueue(deviceType: DeviceType, opType: OperationType, serial: String?, isSilent: Boolean, block: suspend () -> Unit): Job {
        // The queue for a provider is created when its first task arrives and is shared by every
        // device type with that provider.
        val queue = queues.getOrPut(deviceType.provider) { mutableListOf() }
        var currentTask: Task? = null
        val managerJob = GlobalScope.launchUI {
            // Joins each head that is still active and is not this task; when a head ends it
            // removes itself, and the next head is checked. An inactive head ends the wait.
            while (queue.firstOrNull()?.isActive == true && queue.firstOrNull() != currentTask) queue.firstOrNull()!!.join()
            try {
                block()
            } finally {
                // Runs in `finally`, so a cancelled or failed block still frees the queue for the
                // tasks behind it.
                currentTask?.let { queue.remove(it) }
            }
        }
        currentTask = Task(managerJob, deviceType, opType, serial, isSilent)
        // Added at the tail, so tasks of one provider run in the order of their `enqueue` calls.
        queue.add(currentTask)
        // Callers can join or cancel this job; cancelling it also removes the task through the
        // `finally` above.
        return managerJob
    }
}
