/*
 * Keeps the list of one device type for a panel in LiveData. It reads the list first from a cache
 * and then from the server, and runs per-device operations whose results are merged back into the
 * list and the cache. activate reads the cache, sets cacheChecked to release awaitCacheChecked
 * callers, and reloads when nothing is cached; deactivate cancels all jobs and tasks and clears
 * state. Every load or device operation goes through startBaseTask. It reuses a still-active job,
 * or else marks progress and launches the work, running it directly or through the queue when the
 * panel is offline. Progress is cleared in the job's completion handler.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import androidx.lifecycle.MutableLiveData
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.trySafely
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * panel is a function, so each access reads the current Panel. A non-null queue lets work be
 * queued while that panel is offline.
 */
abstract class BaseDeviceManager<DEVICE : BaseDevice>(
    val panel: () -> Panel,
    val deviceType: DeviceType,
    val queue: QueueProvider? = null
) {

    companion object {
        /**
         * 30 * 1000 ms, the default staleness threshold for reloadByPeriod.
         */
        const val DEFAULT_PERIOD = 30 * 1000L // 30 seconds
    }

    val state = MutableLiveData(LoadState.NONE)

    var reloadJob: Job? = null

    val data = MutableLiveData<List<DEVICE>>()

    val lastError = MutableLiveData<TaskError?>()

    /**
     * Holds every job started through startBaseTask; finished or cancelled ones are pruned by
     * cleanupJobs when any job completes.
     */
    val jobs = mutableListOf<Job>()

    private var activateJob: Job? = null

    /**
     * Continuation suspended in awaitCacheChecked, resumed by the cacheChecked setter.
     */
    private var cacheCheckedCont: CancellableContinuation<Unit>? = null

    private val _activeTasks: MutableSet<Task> = mutableSetOf()
    var cacheChecked = false
        set(value) {
            field = value
            // Only a change to true wakes the waiter; the isCompleted check avoids resuming a
            // continuation that has already been resumed or cancelled.
            if (value) {
                cacheCheckedCont?.let { cont ->
                    if (!cont.isCompleted) {
                        cont.resume(Unit)
                    }
                }
            }
        }

    val activeTasks: Set<Task> get() = _activeTasks

    var isActive = false
        private set

    val isQueueMode: Boolean get() = queue != null

    var isSilent = false

    /**
     * True while the whole list is loading or while the device with this serial is marked in
     * progress; false when data is null and no list load runs.
     */
    fun inProgress(serial: String): Boolean {
        return inProgress || data.value?.firstOrNull { it.serial == serial }?.loadState == LoadState.IN_PROGRESS
    }

    open val anyInProgress: Boolean
        get() {
            return data.value?.any { it.loadState == LoadState.IN_PROGRESS } ?: false
        }

    val totalInProgress: Boolean get() = inProgress || anyInProgress

    fun notifyDataChanged() {
        // Setting the same value again still makes MutableLiveData notify observers, which picks
        // up in-place loadState changes.
        data.value = data.value
    }

    fun notifyStateChanged() {
        state.value = state.value
    }

    fun continueLoad() {
        // Loads more only when nothing is running, the agreement allows it and the panel supports
        // the load operation.
        if (!totalInProgress && currentAgreement().hasTotalAbilitiesInCurrentPanel() && hasAccess) {
            onContinueLoad()
        }
    }

    open val hasAccess: Boolean get() = panel().support(deviceType.loadOperation)

    open fun onContinueLoad() {
    }

    val inProgress get() = state.value == LoadState.IN_PROGRESS

    /**
     * True when the panel can't load this type, so callers have no cache to wait for.
     */
    val hasCacheOrNotSupported: Boolean get() = !hasAccess || hasCache()

    abstract suspend fun fromCache(): List<DEVICE>?

    abstract suspend fun toCache(items: List<DEVICE>)

    abstract suspend fun removeCache()

    abstract fun hasCache(): Boolean

    abstract suspend fun loadList(): ApiResult<List<DEVICE>>?

    suspend fun awaitCacheChecked() {
        // Fast path: the cache was already read, so suspending would never be resumed.
        if (cacheChecked) return
        suspendCancellableCoroutine<Unit> { cont ->
            cacheCheckedCont = cont
        }
    }

    fun activate() {
        if (isActive) return
        activateJob = activateInternal()
    }

    private fun activateInternal() = launchHere(GlobalScope) {
        // Re-checked inside the coroutine so that overlapping activations run the setup only once.
        if (isActive) return@launchHere
        isActive = true

        // Without access the list is set empty and waiters are released, with no server call.
        if (!hasAccess) {
            data.value = mutableListOf()
            cacheChecked = true
            return@launchHere
        }
        val cachedValue = withContext(Dispatchers.IO) { fromCache() }

        data.value = cachedValue
        cacheChecked = true

        // A null cache means nothing stored, so a full reload follows; an empty cached list counts
        // as loaded.
        if (data.value == null) {
            reload()
        } else {
            state.value = LoadState.COMPLETE
        }
    }

    fun deactivate() {
        if (!isActive) return
        isActive = false

        // The activation coroutine is cancelled before cacheChecked is reset, so a late cache read
        // can't set it back to true.
        activateJob?.cancel()
        cacheChecked = false
        jobs.forEach { it.cancel() }
        cleanupJobs()

        _activeTasks.forEach { task ->
            task.cancel()
        }
        _activeTasks.clear()

        state.value = LoadState.NONE

        // Guarded so observers aren't notified when the value is already null.
        if (data.value != null) data.value = null
        if (lastError.value != null) lastError.value = null
    }

    fun reloadByPeriod(period: Long = DEFAULT_PERIOD) {
        // With the default 30 s, a last update 40 s ago triggers a silent reload, while one 20 s
        // ago does nothing.
        if (System.currentTimeMillis() - panel().deviceStore[deviceType].lastUpdateMillis > period) {
            reload(true)
        }
    }

    internal fun cleanupJobs() {
        jobs.removeAll { it.isCompleted || it.isCancelled }
    }

    protected open fun onReloadEnqueued() {}

    fun reload(
        silent: Boolean = false,
        progressForSerial: String? = null,
        delay: Long? = null
    ) = startBaseTask(
        skip = {
            if (!hasAccess) data.value = emptyList()
            !hasAccess || inProgress
        },
        startProgress = {
            onReloadEnqueued()
            if (!silent) {
                // Without a serial the whole manager shows progress; with one, only that item is
                // marked, and state is reassigned to notify observers.
                if (progressForSerial == null) {
                    state.value = LoadState.IN_PROGRESS
                } else {
                    data.value?.firstOrNull { item ->
                        item.serial == progressForSerial
                    }?.loadState = LoadState.IN_PROGRESS
                    state.value = state.value
                }
            }
        },
        stopProgress = {
            isSilent = false
            if (progressForSerial == null) {
                // Also clears isSilent, which restoreJob set when an earlier reload was reused.
                state.value = LoadState.COMPLETE
            } else {
                data.value?.firstOrNull { item ->
                    item.serial == progressForSerial
                }?.loadState = LoadState.COMPLETE
                state.value = state.value
            }
        },
        success = { result ->
            val items = result.data ?: mutableListOf()
            withContext(Dispatchers.IO) { toCache(items) }
            data.value = items
        },
        error = {
            if (data.value == null) data.value = emptyList()
        },
        saveJob = { reloadJob = it },
        restoreJob = {
            isSilent = silent
            reloadJob
        },
        opType = deviceType.loadOperation,
        serial = null,
        isSilent = silent,
        block = {
            if (delay != null && delay > 0L) {
                // The optional delay runs inside the job, after progress has already been shown.
                kotlinx.coroutines.delay(delay)
            }
            loadList()
        }
    )

    protected fun startDeviceTask(
        type: OperationType,
        serial: String,
        isSilent: Boolean = false,
        saveJob: ((Job) -> Unit)? = null,
        restoreJob: (() -> Job?)? = null,
        onTaskEnqueued: (() -> Unit)? = null,
        forceContinueProgressAfterComplete: Boolean = false,
        block: suspend () -> ApiResult<DEVICE>?
    ) = startBaseTask(
        skip = { panel().notSupport(type) },
        startProgress = {
            onTaskEnqueued?.invoke()
            data.value?.firstOrNull { item ->
                item.serial == serial
            }?.loadState = LoadState.IN_PROGRESS
            state.value = state.value
        },
        stopProgress = {
            if (!forceContinueProgressAfterComplete) {
                data.value?.firstOrNull { item ->
                    item.serial == serial
                }?.loadState = LoadState.COMPLETE
                state.value = state.value
            }
        },
        success = { result ->
            val list = data.value?.toMutableList()
            result.data?.let { newItem ->
                newItem.loadState = if (forceContinueProgressAfterComplete)
                    // A forced result stays IN_PROGRESS; otherwise it keeps the old item's
                    // loadState, or COMPLETE if the old item has none.
                    LoadState.IN_PROGRESS
                else data.value?.firstOrNull { item ->
                    item.serial == newItem.serial
                }?.loadState ?: LoadState.COMPLETE
                val index = list?.indexOfFirst { item -> item.serial == newItem.serial } ?: -1
                // A result whose serial isn't in the list is dropped and is neither cached nor
                // shown.
                if (index != -1) {
                    list?.set(index, newItem)
                    withContext(Dispatchers.IO) { toCache(list ?: mutableListOf()) }
                    data.value = list
                }
            }
        },
        error = null,
        saveJob = saveJob,
        restoreJob = restoreJob,
        opType = type,
        serial = serial,
        isSilent = isSilent,
        block = block
    )

    protected fun <T> startBaseTask(
        skip: () -> Boolean,
        startProgress: () -> Unit,
        stopProgress: () -> Unit,
        success: suspend (ApiResult<T>) -> Unit,
        error: (suspend (ApiResult<T>) -> Unit)? = null,
        saveJob: ((Job) -> Unit)? = null,
        restoreJob: (() -> Job?)? = null,
        opType: OperationType,
        serial: String? = null,
        isSilent: Boolean = false,
        block: suspend () -> ApiResult<T>?
    ): Job? {
        // An active job is returned instead of starting a duplicate; for reload, restoreJob also
        // sets isSilent.
        restoreJob?.invoke()?.let { restored ->
            if (restored.isActive) return restored
        }

        // Null means the task was skipped, so nothing is recorded.
        val job = startBaseTaskInternal(
            skip = skip,
            startProgress = startProgress,
            stopProgress = stopProgress,
            success = success,
            error = error,
            opType = opType,
            serial = serial,
            isSilent = isSilent,
            block = block
        ) ?: return null

        jobs.add(job)
        saveJob?.invoke(job)
        return job
    }

    private fun <T> startBaseTaskInternal(
        skip: () -> Boolean,
        startProgress: () -> Unit,
        stopProgress: () -> Unit,
        success: suspend (ApiResult<T>) -> Unit,
        error: (suspend (ApiResult<T>) -> Unit)? = null,
        opType: OperationType,
        serial: String?,
        isSilent: Boolean = false,
        block: suspend () -> ApiResult<T>?
    ): Job? {
        // A skipped task still sets state to COMPLETE, clearing any earlier IN_PROGRESS.
        if (skip()) {
            state.value = LoadState.COMPLETE
            return null
        }
        startProgress()
        var job: Job? = null
        job = launchUI(GlobalScope) {
            // The job is not assigned yet if the coroutine starts immediately
            val rootJob = job ?: return@launchUI
            enqueueOrStart(opType, serial, isSilent, rootJob) {
                val result = withContext(Dispatchers.IO) { safeCall(block) }
                // A null result, from an exception caught in safeCall or from block itself, is an
                // error; error then receives ApiResult(100) instead of null.
                if (result == null || !result.isSuccess()) {
                    lastError.value = TaskError(opType, serial, result)
                    error?.invoke(result ?: ApiResult(100))
                } else {
                    success(result)
                    lastError.value = null
                }
            }
        }
        // Runs on normal completion, cancellation or failure; each step is wrapped separately, so
        // a failing cleanup still lets stopProgress run.
        job.invokeOnCompletion {
            trySafely { cleanupJobs() }
            trySafely { stopProgress() }
        }
        return job
    }

    private suspend fun enqueueOrStart(
        opType: OperationType,
        serial: String?,
        isSilent: Boolean,
        parentJob: Job,
        block: suspend () -> Unit
    ) {
        // After deactivate no work starts; the job ends and its completion handler still stops
        // progress.
        if (!isActive) return

        val q = queue
        // Runs directly when there is no queue or the panel is online; the Task stays in
        // _activeTasks only for the duration, so deactivate can cancel it.
        if (q == null || this.panel().isOnline) {
            val task = Task(parentJob, deviceType, opType, serial, isSilent)
            _activeTasks.add(task)
            notifyStateChanged()
            try {
                block()
            } finally {
                _activeTasks.remove(task)
                notifyStateChanged()
            }
        } else {
            // Offline with a queue, the work is handed to the queue. join keeps the parent job
            // alive until the queued job ends, so stopProgress waits for it.
            val job = q.enqueue(deviceType, opType, serial, isSilent) {
                block()
            }

            notifyStateChanged()

            job.join()

            notifyStateChanged()
        }
    }

    /**
     * Any throwable from block becomes null, which startBaseTaskInternal records in lastError.
     */
    protected suspend fun <T> safeCall(block: suspend () -> T): T? {
        return try {
            block()
        } catch (e: Throwable) {
            null
        }
    }
}
