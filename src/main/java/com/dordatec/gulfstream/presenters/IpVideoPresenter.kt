/*
 * Drives the screen for one recorded IP camera clip: it loads the clip record and its playback
 * data, offers a live view of the same camera, shares the clip as an MP4 and sends an SOS request.
 * On first attach, two service requests run in parallel, and the event, if there is one, is marked
 * viewed. Sharing, live view and SOS all depend on the clipInfo and playInfo fields filled in by
 * loadInfo, so they do nothing or show an error until it finishes. The SDK's download callback is
 * turned into a suspending call, so sharing reads as sequential code.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.launchHere
import com.lechange.opensdk.listener.LCOpenSDK_DownloadListener
import com.lechange.opensdk.media.LCOpenSDK_Download
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.IpCameras
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.EventsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.VideoClipsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import moxy.InjectViewState
import moxy.presenterScope
import java.io.File
import kotlin.coroutines.resume

/**
 * clipId selects the clip for both loading requests and the alarm confirmation; an eventId of -1
 * skips marking an event viewed.
 */
@InjectViewState
class IpVideoPresenter(private val clipId: Int, private val eventId: Int) : AppPresenter<IpVideoView>() {

    companion object {
        private const val KEY_IP_VIDEO_TEMP = "key-ip-video-temp"
        private const val RESULT_SOURCE_OPENAPI = "99"
        private const val SUCCESS_CODE = "2"
        private const val HLS_DOWNLOAD_FAILD = "0"
        private const val HLS_SEEK_FAILD = "4"
        private const val HLS_KEY_ERROR = "11"

        /**
         * 4 * 60 * 1000 + 10 * 1000 = 250,000 ms, which is four minutes ten seconds.
         */
        private const val DOWNLOAD_TIMEOUT = 4 * 60 * 1000L + 10 * 1000L
    }

    var clipInfo: VideoClip? = null
        private set

    private var playInfo: ClipPlayInfo? = null

    /**
     * True only after both requests in loadInfo have returned non-null results.
     */
    override val hasContent get() = clipInfo != null && playInfo != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only the first BundleIpLockManager is observed, and each change refreshes SOS
        // visibility; with no such device, nothing is observed.
        DevicesManager.current()
            .devices
            .filterIsInstance<BundleIpLockManager>()
            .firstOrNull()
            ?.data
            ?.observe(this) { viewState.updateSosVisibility() }

        loadInfo()
        if (eventId != -1)
            // Launched in GlobalScope, so this job is not cancelled along with presenterScope.
            GlobalScope.launchHere {
                withContext(Dispatchers.IO) { EventsService.markViewed(eventId).call(this@IpVideoPresenter) }
                MainFragment.needEventsRefresh.value = true
            }
        // SOS stays disabled until loadInfo obtains the clip record.
        viewState.updateSosEnabled(false)
    }

    fun liveVideoProcess() = presenterScope.launchHere {
        val id = clipInfo?.cameraId ?: return@launchHere
        val devices = withContext(Dispatchers.IO) {
            IpCamerasService.ipCameras(Settings.selectedPanelId, false).also { it.cacheMode = 1 }.call<ApiResult<IpCameras>>(this@IpVideoPresenter).result()
        }
        // A failed camera list or an id missing from it ends the job without showing anything.
        val device = devices?.findById(id) ?: return@launchHere
        viewState.showLiveScreen(device)
    }.withProgress(ProgressMode.ACTION)

    private fun loadInfo() = presenterScope.launchHere {
        val videoDeferred = async(Dispatchers.IO) {
            VideoClipsService.getInfo(clipId).call<ApiResult<VideoClip>>(null).result()
        }

        val playInfoDeferred = async(Dispatchers.IO) {
            VideoClipsService.getClipPlayInfo(clipId).call<ApiResult<ClipPlayInfo>>(null).result()
        }
        // Awaiting the clip first lets SOS become enabled before the play info arrives.
        clipInfo = videoDeferred.await()
        if (clipInfo != null) viewState.updateSosEnabled(true)
        playInfo = playInfoDeferred.await()
        val playInfo = playInfo
        // With a clip but no play info, the user sees video_is_unavailable; with play info but no
        // clip, error_common.
        if (clipInfo != null && playInfo != null) {
            // The token is stored app-wide before the view starts playback; a null token is stored
            // as an empty string.
            ApplicationEx.setIpAccessToken(playInfo.accessToken ?: "")
            viewState.init(clipInfo!!, playInfo)
        } else if (playInfo == null)
            viewState.showErrorCritical(string(R.string.video_is_unavailable))
        else
            viewState.showErrorCritical(string(R.string.error_common))
    }.withProgress()

    fun share() = presenterScope.launchHere {
        val pi = playInfo ?: run {
            viewState.showError(string(R.string.error_common))
            return@launchHere
        }
        val destFile = CacheManager.createEmptyFile(KEY_IP_VIDEO_TEMP, 3600000L, ".mp4")
        if (destFile == null) {
            viewState.showError(string(R.string.error_common))
            return@launchHere
        }
        try {
            // A timeout yields null, which stops the SDK download and is treated as a failed
            // download so the temp file is removed.
            val result = withTimeoutOrNull(DOWNLOAD_TIMEOUT) { download(destFile, pi) }
            // Id 0 matches the id passed to startDownload.
            if (result == null) LCOpenSDK_Download.stopDownload(0)
            if (result == true)
                viewState.share(destFile)
            else {
                if (destFile.exists()) destFile.delete()
                viewState.showError(string(R.string.error_common))
            }
        } catch (e: Throwable) {
            // On any exception, including cancellation, the partial file is removed and the
            // download stopped, and no error message is shown.
            if (destFile.exists()) destFile.delete()
            LCOpenSDK_Download.stopDownload(0)
        }
    }.withProgress(ProgressMode.ACTION)

    /**
     * Result codes other than success and the four failure codes are ignored, so the coroutine
     * keeps waiting until one of those arrives or the caller times out.
     */
    private suspend fun download(destFile: File, playInfo: ClipPlayInfo): Boolean = suspendCancellableCoroutine { continuation ->
        LCOpenSDK_Download.setListener(object : LCOpenSDK_DownloadListener() {
            override fun onDownloadState(id: Int, code: String, progress: Int) {
                super.onDownloadState(id, code, progress)
                when (code) {
                    SUCCESS_CODE -> continuation.resume(true)
                    HLS_DOWNLOAD_FAILD,
                    HLS_SEEK_FAILD,
                    HLS_KEY_ERROR,
                    RESULT_SOURCE_OPENAPI -> continuation.resume(false)
                }
            }
        })
        // The listener is installed before this call, so the first state report has a receiver.
        LCOpenSDK_Download.startDownload(0, destFile.path, playInfo.accessToken, playInfo.externalId, playInfo.deviceId, "0", playInfo.deviceId, 1000, 250 * 1000)
    }

    /**
     * With no request to send, the job ends before any progress is shown; dismissal runs on every
     * completion.
     */
    fun callArmoredForces() = presenterScope.launchHere {
        (buildArmoredForcesRequest() ?: return@launchHere)
            .let {
                viewState.showSosProgress()
                withContext(Dispatchers.IO) { it.call(this@IpVideoPresenter).isSuccess }
            }
            .also { if (it) viewState.sosToDoneState() }
    }.invokeOnCompletion { viewState.dismissSosProgress() }

    /**
     * Panels that support CONFIRM_VIDEO_ALARM confirm by clip. Other panels need a loaded clip for
     * its camera id and return null otherwise.
     */
    private fun buildArmoredForcesRequest() =
        if (ObjectManager.actualPanel.support(OperationType.CONFIRM_VIDEO_ALARM))
            VideoClipsService.confirmAlarm(clipId)
        else clipInfo?.let { IpCamerasService.callArmedForces(ObjectManager.actualPanel.id, it.cameraId) }
}
