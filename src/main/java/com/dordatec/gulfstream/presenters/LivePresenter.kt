/*
 * Drives the live view of one IP camera. On first attach it loads the selected agreement's address
 * and user role, the smart locks paired with this camera, and the lamp state, and pushes each
 * result to the LiveView. play() starts or reuses a live session, and keeps it alive with a
 * repeating request when the session supports that. stop() hides the stream and ends the session
 * one second later unless play() cancels it first. The stop jobs live in the companion object, so
 * they are shared by all instances and run in GlobalScope past a destroyed presenter.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent
import com.briletec.requests.SmartPair
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.PairsService
import com.dordatec.gulfstream.server.VideoClipsService
import com.dordatec.gulfstream.views.LiveView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class LivePresenter(val ipCameraId: Int) : AppPresenter<LiveView>() {

    companion object {
        /**
         * Delayed stop scheduled by stop(). Because it is shared, a newly created presenter's
         * play() can cancel a stop left pending by the previous one.
         */
        var stopJob: Job? = null

        /**
         * Lets stopSession skip launching a second stop while one is still running in any
         * instance.
         */
        var stopSessionJob: Job? = null
    }

    /**
     * Refreshed from the selected agreement in loadAgreements, which then calls
     * invalidateOptionMenu.
     */
    var isMainUser = false

    /**
     * Recomputed on attach and after every lock list update, so it can change once locks arrive.
     */
    var enableSosForcibly = false

    var session: LiveSession? = null
        private set

    /**
     * Stays -1 until onFirstViewAttach assigns the current panel id.
     */
    internal var transmitterId = -1
    private var keepJob: Job? = null
    /**
     * Camera-lock bundles whose primary is this camera, rebuilt in updateLocksViews.
     */
    private val bundles = arrayListOf<BundleCameraLock>()
    private val smartLocks = arrayListOf<SmartLock>()
    var address = string(R.string.loading)
        private set

    /**
     * True when zero or one lock is matched.
     */
    val qualityLandVisible
        get() = smartLocks.size < 2

    /**
     * The first matched lock is shown on the right and the second on the left. Any further locks
     * are not shown.
     */
    val rightLock get() = smartLocks.getOrNull(0)

    val leftLock get() = smartLocks.getOrNull(1)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // -1 means no camera, so the screen exits before any request is made.
        if (ipCameraId == -1) {
            viewState.exit()
            return
        }

        transmitterId = currentPanel().id

        // Each loader launches its own coroutine, so these run concurrently and none waits for
        // another.
        loadAgreements()
        loadSmartLocks()

        initLampState()

        updateEnableSosForcibly()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stop runs in GlobalScope, so it still reaches the server after presenterScope is
        // cancelled.
        stopSession()
    }

    /**
     * If the fetch yields nothing or no agreement matches selectedAgreementId, the coroutine
     * returns and the address keeps its loading text.
     */
    private fun loadAgreements() = presenterScope.launchHere {
        val agreement = withContext(Dispatchers.IO) { fetchAgreements() }
            ?.agreements
            ?.firstOrNull { it.id == Settings.selectedAgreementId }
            ?: return@launchHere

        address = agreement.mainObject?.address.orEmpty()
        viewState.updateAddress(address)
        isMainUser = agreement.isMainUser
        viewState.invalidateOptionMenu()
    }

    fun callArmedForces(clipId: Int?) = presenterScope.launchHere {
        viewState.showSosProgress()

        // With a clip id, the alarm for that clip is confirmed. Without one, armed forces are
        // called for the current panel and this camera.
        val request = clipId?.let { VideoClipsService.confirmAlarm(it) }
            ?: IpCamerasService.callArmedForces(currentPanel().id, ipCameraId)

        val done = withContext(Dispatchers.IO) { sendArmedForcesRequest(request) }
        if (done)
            viewState.sosToDoneState()
    }.invokeOnCompletion {
        viewState.dismissSosProgress()
    }

    fun changeLockState(lockId: Int, toLocked: Boolean) = presenterScope.launchHere {
        // Locks on one screen share the panel of the first bundle. With no bundles, nothing is
        // sent.
        val panelId = bundles.firstOrNull()?.slave?.panelId ?: return@launchHere

        val lock: SmartLock = (if (rightLock != null && lockId == rightLock?.id) {
            viewState.updateRightLockProgress(true)
            rightLock
        } else if (leftLock != null && lockId == leftLock?.id) {
            viewState.updateLeftLockProgress(true)
            leftLock
        } else {
            null
        }) ?: return@launchHere

        // Optimistic update: the lock shows the new state before the server answers.
        lock.setLock(toLocked)
        val result = withContext(Dispatchers.IO) { changeLockRequest(lockId, toLocked) }
        // Code 1002 is handled like success, and the cached lock list is updated with the new
        // state.
        if (result?.isSuccess() == true || result?.code == 1002) {
            DoorLocksService.changeCache(panelId, lock)
        } else {
            result?.msgOrError?.also {
                viewState.showError(it)
            }

            // On failure the lock is reverted and redrawn, so the view matches the old state.
            lock.setLock(!toLocked)
            if (lock == rightLock) {
                viewState.updateRightLock(lock)
            } else if (lock == leftLock) {
                viewState.updateLeftLock(lock)
            }
        }

    }.invokeOnCompletion {
        // Clears the spinner of whichever lock now has this id. If the list was rebuilt meanwhile,
        // neither may match and no spinner is cleared here.
        if (lockId == rightLock?.id) {
            viewState.updateRightLockProgress(false)
        } else if (lockId == leftLock?.id) {
            viewState.updateLeftLockProgress(false)
        }
    }

    /**
     * Works in two phases: it draws from cached pairs and locks first, then replaces them with the
     * server's answer.
     */
    fun loadSmartLocks() = presenterScope.launchHere {

        viewState.updateRightLock(null)
        viewState.updateLeftLock(null)
        viewState.updateLeftLockProgress(true)
        viewState.updateRightLockProgress(true)

        // The cached side of the pair is null when the request has no smart copy, and phase one
        // then draws nothing.
        val request = PairsService.pairedDevices(currentPanel().id)
        val requestSmartCopy = request.smartCopy()
        val pair = SmartPair(
            requestSmartCopy?.let { async(Dispatchers.IO) { fetchSmartCopy(it) } },
            async(Dispatchers.IO) { fetchPaired(request) }
        )

        val cachedResult = pair.cached?.await()?.data?.data
        var pairs: List<BundleCameraLock>? =
            cachedResult?.filter { it.primary?.id == ipCameraId }
        val pairsCount = pairs?.size ?: 0

        var panelId: Int
        var cachedLocks: Array<SmartLock>? = null

        panelId = pairs?.firstOrNull()?.slave?.panelId ?: -1
        if (panelId != -1) {
            viewState.showLocksProgress(pairsCount)

            // Locks are read in phase one only when that panel's list is already in the cache.
            if (CacheManager.containsKey(DoorLocksService.list(panelId).cacheKey)) {
                cachedLocks = withContext(Dispatchers.IO) { loadLocks(panelId) }
            }
        }

        if (cachedLocks?.isNotEmpty() == true) {
            viewState.dismissLocksProgress()
        }

        updateLocksViews(pairs, cachedLocks)

        // Cached pairs without cached locks keep the progress shown until the server data arrives.
        if (pairsCount > 0 && cachedLocks.isNullOrEmpty()) {
            viewState.showLocksProgress(pairsCount)
        }


        // requesting server data
        val requestedResult = pair.requested.await().data?.data

        // Taken from the server when the fresh pairs name a panel, and otherwise from the cached
        // locks.
        var locks: Array<SmartLock>?

        pairs = requestedResult?.filter { it.primary?.id == ipCameraId }
        panelId = pairs?.firstOrNull()?.slave?.panelId ?: -1
        if (panelId != -1) {
            val result = withContext(Dispatchers.IO) { loadDanalockLocks(panelId) }

            locks = result?.data
            // Result code 1000 asks the view for a Danalock login on that panel, alongside any
            // locks returned.
            if (result?.code == 1000) {
                viewState.showDanalockLogin(panelId)
            }
        } else {
            locks = cachedLocks
        }

        // If either list is missing, the cached drawing from phase one is left as is.
        if (pairs != null && locks != null) {
            updateLocksViews(pairs, locks)
        }

        viewState.updateLeftLockProgress(false)
        viewState.updateRightLockProgress(false)
    }.apply {
        invokeOnCompletion {
            viewState.dismissLocksProgress()
        }
    }

    /**
     * Keeps the order of pairs, not of locks. Example: slave ids [5, 7, 9] and lock ids [7, 5]
     * give [lock 5, lock 7], so 5 is right, 7 is left and 9 is dropped.
     */
    private fun updateLocksViews(pairs: List<BundleCameraLock>?, locks: Array<SmartLock>?) {
        bundles.clear()
        pairs?.also { bundles.addAll(it) }

        smartLocks.clear()
        if (pairs != null && locks != null) {
            smartLocks.addAll(pairs.filter { pair ->
                locks.any { it.id == pair.slave?.id }
            }.mapNotNull { pair -> locks.find { it.id == pair.slave?.id } })
        }

        updateEnableSosForcibly()

        viewState.updateEventState()

        viewState.updateRightLock(rightLock)
        viewState.updateLeftLock(leftLock)
    }

    private fun updateEnableSosForcibly() {
        enableSosForcibly = (smartLocks.isNotEmpty() || currentAgreement().isIpSOS)
                && !currentAgreement().isStopped
                && currentPanel().support(OperationType.LIVE_VIEW_SOS)
    }

    /**
     * Cancelling the pending stop means a quick stop then play reuses the running session instead
     * of opening a new one.
     */
    fun play() {
        stopJob?.cancel()
        session?.also { viewState.startStream(it) } ?: startSession()
    }

    fun stop() {
        if (session != null) viewState.stopStream()
        // The one-second delay gives play() a window to cancel the stop.
        stopJob = GlobalScope.launchUI {
            delay(1000)
            stopSession()
        }
    }

    private fun startSession() = withProgress(presenterScope.launchHere {
        session = withContext(Dispatchers.IO) { loadLiveSession() }
        val hasAccessToken = ApplicationEx.hasDahuaAccessToken
        ApplicationEx.setIpAccessToken(session?.vendorDependentParams?.accessToken.orEmpty())
        // When no access token existed before this session, streaming waits two seconds after the
        // token is set.
        if (!hasAccessToken) delay(2000)

        session?.let {
            viewState.startStream(it)
            keepSession()
        }
    })

    private fun stopSession() {
        // Launches a new stop only when no earlier stop job is active.
        if (stopSessionJob?.isActive != true) {
            stopSessionJob = stopSessionInternal()
        }
    }

    private fun stopSessionInternal() = GlobalScope.launchUI {
        // A missing id or -1 clears the session without a server call or a cameras reload
        // broadcast.
        val id = session?.id?.takeIf { it != -1 }
        if (id == null) {
            session = null
            return@launchUI
        }

        keepJob?.cancel()
        withContext(Dispatchers.IO) { stopLiveSession(id) }
        // After the server stop, the cameras list is marked for reload and a local broadcast asks
        // it to refresh.
        CamerasFragment.reloadAfterResume = true
        Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_RELOAD_CAMERAS"))
        session = null
    }

    private fun keepSession() {
        val liveSession = session?.takeIf { it.isSupportsKeepAlive } ?: return
        val transmitterId = currentPanel().id

        keepJob?.cancel()

        // Repeats every ten seconds until presenterScope ends or stopSessionInternal cancels
        // keepJob.
        keepJob = presenterScope.launchUI {
            while (true) {
                withContext(Dispatchers.IO) { keepSessionRequest(transmitterId, liveSession) }

                delay(10000)
            }
        }
    }

    fun setLampState(isEnabled: Boolean) = withProgress(presenterScope.launchHere {
        // On failure the view is given the opposite of the requested state, so the spotlight shows
        // the state before the request.
        viewState.updateSpotlight(withContext(Dispatchers.IO) { lampStateRequest(isEnabled) }.let { isSuccess ->
            if (isSuccess) isEnabled else !isEnabled
        })
    })

    fun initLampState() = withProgress(presenterScope.launchHere {
        viewState.updateSpotlight(withContext(Dispatchers.IO) { initialLampState() })
    })
}
