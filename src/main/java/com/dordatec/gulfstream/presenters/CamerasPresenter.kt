/*
 * Drives the cameras screen by mirroring the cameras group's devices into one CamerasViewModel and
 * pushing it to the view through init or updateItem. LiveData observers registered on first attach
 * (load state, devices, errors, arm data) feed onItemsChanged, which rebuilds the item list and
 * carries each item's in-progress flag over from the old list. Motion-detection switch state comes
 * from the arm status on bundle agreements and from per-panel IP camera settings otherwise.
 * Settings, campaigns, fee details and detection toggles are fetched in presenterScope with
 * service calls on Dispatchers.IO, and loading settings ends by rebuilding the items again.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent
import androidx.lifecycle.Observer
import com.briletec.requests.smart
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.TaskError
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.BaseCamera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import com.dordatec.gulfstream.viewmodels.IpCloudViewModel
import com.dordatec.gulfstream.views.CamerasView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class CamerasPresenter : AppPresenter<CamerasView>() {

    /**
     * The view gets this same mutable instance, so every change to it is followed by
     * viewState.init or updateItem.
     */
    val model = CamerasViewModel(currentAgreement().multiPanelName)

    override var hasContent = false
    /**
     * Null until the first ipCamerasSettings finishes, and while null, new items start in
     * progress. A failed request also leaves it as an empty list.
     */
    private var settings: List<IpCameraSettings>? = null
    /**
     * Keeps onStateChanged to one showProgress and one dismissProgress for each IN_PROGRESS to
     * COMPLETE span.
     */
    private var camerasInProgress = false
    /**
     * Null until the first onItemsChanged, so checkContractStateChanged does nothing before the
     * list is first built.
     */
    private var oldIsStopped: Boolean? = null
    /**
     * Null until the first arm status arrives, so that first value is only recorded and triggers
     * no reload.
     */
    private var lastStatusIsArm: Boolean? = null

    private val emptyIcon: Int
        get() = if (currentAgreement().isIpCamerasAny) R.drawable.camera_empty_screen else R.drawable.video_icon_empty

    /**
     * True only when a BundleIpLockManager exists and its data holds at least one entry.
     */
    private val isBundleAgreement: Boolean
        get() = DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()?.data?.value?.isNotEmpty() == true

    //region functions
    //**********************************************************************************************
    //region presenter states
    //**********************************************************************************************
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCampaigns()
        ipCamerasSettings()

        viewState.init(model)

        currentDevices().camerasGroup.state.observe(this, Observer(this::onStateChanged))
        currentDevices().camerasGroup.devices.observe(this, Observer(this::onItemsChanged))
        currentDevices().camerasGroup.lastError.observe(this, Observer(this::onError))
        // Without an ArmManager the safe calls register neither arm observer.
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.data?.observe(this, Observer { onArmStatusChanged(it?.firstOrNull()?.status) })
        DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.state?.observe(this, Observer {
            // The emitted load state is ignored; the manager's totalInProgress is read again
            // instead.
            onArmLoadStateChanged(DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.totalInProgress == true)
        })

        if (!currentDevices().camerasGroup.supportAtLeastOne) viewState.updateEmptyView(emptyIcon, string(R.string.videos_unavailable))

        // Once every device has loaded, later progress is shown as REFRESH instead of LOADING.
        presenterScope.launchHere {
            currentDevices().camerasGroup.awaitAllDevices()
            hasContent = true
        }

        presenterScope.launchHere {
            // A StateFlow re-emits only on change, so resetting to false after reload lets the
            // next true trigger again.
            needRefresh.collect {
                if (it) {
                    reload()
                    needRefresh.value = false
                }
            }
        }
    }

    //**********************************************************************************************
    //region public api
    //**********************************************************************************************
    fun changeDetectionEnabled(cameraModel: CameraViewModel, isChecked: Boolean, ipCamera: IpCamera?) = presenterScope.launchHere {
        ipCamera ?: return@launchHere

        // The item is marked busy and redrawn before the request.
        cameraModel.inProgress = true
        viewState.init(model)

        val isSuccess = withContext(Dispatchers.IO) {
            IpCamerasService.changeDetection(currentPanel().id, ipCamera.id, isChecked).call(this@CamerasPresenter).isSuccess
        }

        if (isSuccess) {
            // On failure the devices and settings are not reloaded; only the busy flag is cleared.
            currentDevices().camerasGroup.reload(true).joinAll()
            // After these joins onItemsChanged has replaced the items with new objects, so the
            // flag is cleared on the item found again by serial, not on cameraModel.
            ipCamerasSettings().join()
        }

        (model.items.firstOrNull { it.serial == cameraModel.serial } as? CameraViewModel)?.inProgress = false
        viewState.init(model)
    }

    //endregion
    //**********************************************************************************************
    //region logic
    //**********************************************************************************************
    private fun onArmStatusChanged(state: ArmStatus?) {
        val newStatusIsArm = state == ArmStatus.ARM
        // Reloads only on a switch between armed and not armed. For example, null then ARM records
        // true without a reload, and a later DISARM gives false, which differs, so the cameras
        // reload.
        lastStatusIsArm?.takeIf { it != newStatusIsArm }?.let { currentDevices().camerasGroup.reload() }
        lastStatusIsArm = newStatusIsArm
    }

    private fun onArmLoadStateChanged(state: Boolean) {
        // Arm loading only marks items busy on bundle agreements.
        if (DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()?.data?.value.isNullOrEmpty()) return
        model.items.forEach { (it as? CameraViewModel)?.inProgress = state }
        viewState.init(model)
    }

    private fun onStateChanged(state: LoadState) {
        if (state == LoadState.IN_PROGRESS && !camerasInProgress) {
            camerasInProgress = true
            showProgress(if (hasContent) ProgressMode.REFRESH else ProgressMode.LOADING)
        } else if (state == LoadState.COMPLETE && camerasInProgress) {
            camerasInProgress = false
            dismissProgress()
        }
    }

    private fun onItemsChanged(items: List<BaseDevice>?) {
        // The old items are copied before clearing so cameraViewModel can find each device's
        // previous in-progress flag.
        val oldItems = ArrayList(model.items)
        model.items.clear()

        if (items != null) {
            // Bundle locks are placed first, then plain cameras.
            model.items.addAll(items.filterIsInstance<BundleCameraLock>().map { cameraViewModel(it, oldItems) })
            model.items.addAll(items.filter { it is BaseCamera }.map { cameraViewModel(it, oldItems) })
        }

        // Clearing dropped any IpCloud item, so it is re-added here when it applies.
        updateIpCloud()

        viewState.init(model)
        viewState.updateEmptyView(emptyIcon, string(R.string.no_cameras))
        oldIsStopped = currentAgreement().isStopped

        tryDiscoveryEnqueue()
    }

    private fun tryDiscoveryEnqueue() {
        // Skips when this discovery type is already recorded as completed, and also when no bundle
        // lock is listed.
        if (Settings.completedDiscovery.contains(3)) return

        if (model.items.none { (it as? CameraViewModel)?.device is BundleCameraLock }) return

        val armStatus = DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.data?.value?.firstOrNull()?.status
        // True when the panel supports the operation that would flip the current status: ARM when
        // not armed (an unknown status counts as not armed), DISARM when armed.
        val checkArm = (armStatus != ArmStatus.ARM && currentPanel().support(OperationType.ARM))
            .or((armStatus == ArmStatus.ARM && currentPanel().support(OperationType.DISARM)))
        if (currentPanel().supportArmingTotal() && checkArm) {
            Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", 3))
        }
    }

    private fun onError(info: TaskError?) {
        // With no view attached the error stays in lastError.
        if (attachedViews.isEmpty()) return

        val error = info?.answer ?: return

        // Code 3104 with a non-empty message shows that message; every other error shows the
        // generic text.
        val hasMessage = (error.code == 3104) && error.msgNonNull.isNotEmpty()
        viewState.updateEmptyView(emptyIcon, if (hasMessage) error.msgNonNull else string(R.string.no_cameras))
        // Clearing lastError keeps the same error from being shown again.
        currentDevices().camerasGroup.lastError.value = null
    }

    private fun cameraViewModel(device: Identifiable, oldItems: List<Identifiable>): CameraViewModel {
        val res = CameraViewModel(device)

        // The flag is copied from an old item with the same serial and class. A new device is in
        // progress only while settings is still null.
        res.inProgress = oldItems
            .filterIsInstance<CameraViewModel>()
            .firstOrNull { it.device.serial == device.serial && it.device::class == device::class }
            ?.inProgress ?: (settings == null)


        // Uses the device itself if it is an IpCamera, or else a bundle lock's primary container.
        val ipCamera = (device as? IpCamera) ?: ((device as? BundleCameraLock)?.primaryContainer as? IpCamera)
        if (ipCamera != null && isBundleAgreement) {
            val armStatus = DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.data?.value?.firstOrNull()?.status
            // On bundle agreements the switch is on only when motion detection is on and the panel
            // is armed.
            res.itemChecked = ipCamera.isMotionDetectionOn && armStatus == ArmStatus.ARM
        } else if (ipCamera != null) {
            // Otherwise the switch is on only when a settings entry exists for this camera and
            // enables detection on arming.
            res.itemChecked = settings?.firstOrNull { it.cameraId == ipCamera.id }?.enableMotionDetectionOnArming == true
        }

        return res
    }

    fun removeIpCameraBanner() {
        // Persisted so that loadCampaigns skips campaign requests from then on.
        Settings.hideIpCamerasBanner = true
        Settings.save()

        model.header = null

        viewState.init(model)
    }

    fun changeIpCamera(newIpCamera: IpCamera) {
        val index = model.items.indexOfFirst {
            val cameraModel = (it as? CameraViewModel)
            // Matches by the camera id as a string and by exact class.
            cameraModel != null && cameraModel.device.serial == newIpCamera.id.toString() && cameraModel.device::class == newIpCamera::class
        }

        if (index != -1) {
            // Passing the current list keeps the replaced item's in-progress flag.
            model.items[index] = cameraViewModel(newIpCamera, model.items)
            viewState.updateItem(index)
        }
    }

    fun reload(withProgress: Boolean = false): Job {
        val job = presenterScope.launchHere {
            // Settings, every device reload job and campaigns run at once; the returned job ends
            // when all have finished.
            joinAll(
                ipCamerasSettings(),
                *currentDevices().camerasGroup.reload().toTypedArray(),
                loadCampaigns()
            )
        }
        if (withProgress) withProgress(job)
        return job
    }

    private fun ipCamerasSettings() = presenterScope.launchHere {
        // Bundle agreements and agreements with no IP cameras get empty settings, so new items
        // never wait on them.
        if (isBundleAgreement || !currentAgreement().isIpCamerasAny) {
            settings = emptyList()
            return@launchHere
        }

        model.items.forEach { (it as? CameraViewModel)?.inProgress = true }

        settings = withContext(Dispatchers.IO) {
            // A failed or empty result becomes an empty list.
            IpCamerasService.settings(currentPanel().id).call<ApiResult<Array<IpCameraSettings>>>(this@CamerasPresenter).result()?.toList()
        } ?: emptyList()

        model.items.forEach { (it as? CameraViewModel)?.inProgress = false }

        // Rebuilds the items so the switches reflect the new settings. Settings is now non-null,
        // so new items start idle.
        onItemsChanged(currentDevices().camerasGroup.devices.value)
    }

    private fun loadCampaigns() = presenterScope.launchHere {
        // Null when the banner was dismissed or the panel lacks GET_CAMPAIGNS.
        val smart = if (Settings.hideIpCamerasBanner || currentPanel().notSupport(OperationType.GET_CAMPAIGNS)) null else {
            withProgress(this.smart<ApiResult<Array<MarketingCampaign>>>(ClientsService.available(currentAgreement().id), this@CamerasPresenter))
        }

        // The header is set from the cached response first and then from the fresh one. With no
        // request, it is cleared twice.
        updateHeader(smart?.cached?.await()?.data?.data?.toList())

        if (smart != null) updateHeader(smart.requested.await().data?.data?.toList()) else updateHeader(null)
    }

    fun loadFeeDetails() = presenterScope.launchHere {
        (withContext(Dispatchers.IO) { AgreementsService.getFeeDetails(currentAgreement().id).call<ApiResult<Array<Payment>>>(this@CamerasPresenter).result() } ?: return@launchHere)
            .fold(0f) { sum, (_, amount) -> sum + amount }
            .apply { viewState.showDebt(this) }
    }

    fun checkContractStateChanged() {
        // Acts only when the stopped state differs from the one last recorded.
        oldIsStopped?.takeIf { it != currentAgreement().isStopped }?.let {
            updateIpCloud()
            oldIsStopped = currentAgreement().isStopped

            viewState.init(model)
        }
    }

    private fun updateHeader(headers: List<MarketingCampaign>?) {
        // Only campaign id 1 is shown, and only if it has a price.
        val header = headers?.firstOrNull { it.id == 1 }?.takeIf { it.hasPrice }
        model.header = header
        viewState.init(model)
    }

    private fun updateIpCloud() {
        // Removing first keeps at most one IpCloud item, always at index 0.
        model.items.removeAll { it is IpCloudViewModel }
        if (currentAgreement().isStopped && currentAgreement().isIpCamerasOnly) {
            model.items.add(0, IpCloudViewModel())
        }
    }

    //endregion
    //endregion

    companion object {
        /**
         * Held in the companion, so any code can request a reload of whichever presenter is
         * collecting.
         */
        val needRefresh = MutableStateFlow(false)
    }
}
