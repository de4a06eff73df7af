/*
 * Runs the main screen: it turns the current panel, agreement and device managers into item view
 * models in one MainViewModel and sends the whole model to the view with viewState.init. LiveData
 * observers on the ArmManager, the main device group and the PanelInfoManager all lead back to
 * updateAllViews. updateAllViews rebuilds the title, the item list, the arm cards, the menu badges
 * and the last-update text in a fixed order. Network work runs in presenterScope, and blocking
 * calls move to Dispatchers.IO. The shared needAlertSignalRefresh flow is the one trigger for
 * reloading alerts: any code that sets it to true makes observeAlarm call loadAlerts.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent
import androidx.core.text.buildSpannedString
import com.briletec.requests.smart
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AnimType
import com.dordatec.gulfstream.drawables.WavesDrawable
import com.dordatec.gulfstream.models.PanelSectionsViewModel
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.alertsignals.AlertManager
import com.dordatec.gulfstream.models.arms.ErrorSensorMessage
import com.dordatec.gulfstream.models.banners.BannerType
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.SwitchModel
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.devices.unpackPinnedDevicesWithSpanCount
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.PanelInfoManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.TaskError
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.events.Events
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.EventsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.DateUtils2
import com.dordatec.gulfstream.utils.dp
import com.dordatec.gulfstream.utils.sp
import com.dordatec.gulfstream.viewmodels.AirViewModel
import com.dordatec.gulfstream.viewmodels.ArmViewModel
import com.dordatec.gulfstream.viewmodels.BundleViewModel
import com.dordatec.gulfstream.viewmodels.DevicesHeaderViewModel
import com.dordatec.gulfstream.viewmodels.EmptyDeviceViewModel
import com.dordatec.gulfstream.viewmodels.EngineerVisitBannerViewModel
import com.dordatec.gulfstream.viewmodels.EventViewModel
import com.dordatec.gulfstream.viewmodels.EventsHeaderViewModel
import com.dordatec.gulfstream.viewmodels.GlareViewModel
import com.dordatec.gulfstream.viewmodels.IpCameraViewModel
import com.dordatec.gulfstream.viewmodels.LastUpdateViewModel
import com.dordatec.gulfstream.viewmodels.LockViewModel
import com.dordatec.gulfstream.viewmodels.MainBannerViewModel
import com.dordatec.gulfstream.viewmodels.MainNavigationViewModel
import com.dordatec.gulfstream.viewmodels.MainViewModel
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import com.dordatec.gulfstream.viewmodels.NoDevicesViewModel
import com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel
import com.dordatec.gulfstream.viewmodels.PinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.PlugViewModel
import com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel
import com.dordatec.gulfstream.viewmodels.SwitchViewModel
import com.dordatec.gulfstream.viewmodels.TemperatureViewModel
import com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel
import com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel
import com.dordatec.gulfstream.views.MainView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import moxy.presenterScope

/**
 * The fields below are reused instances that updateAllViews puts back into model.items on every
 * rebuild, so the view always gets the full list rather than single changes.
 */
class MainPresenter : AppPresenter<MainView>() {

    companion object {
        /**
         * Shared by every presenter instance through the companion object. Because a StateFlow
         * skips a value equal to its current one, the collector in observeAlarm resets it to false
         * so that the next true is a new emission.
         */
        val needAlertSignalRefresh = MutableStateFlow(false)
    }

    /**
     * Changed in place and passed as a whole to viewState.init, so every field must be set before
     * init is called.
     */
    val model = MainViewModel()

    /**
     * Starts with no alerts. loadAlerts fills it through prepareNewAlerts, and its alertEvent and
     * alertViewModel are read by cancelAlertSignal, initItems and the disarm callback.
     */
    var alertManager = AlertManager(arrayListOf())

    /**
     * Created on the first loadAlerts, then the same instance is handed to alertManager on every
     * later load.
     */
    val wavesDrawable: WavesDrawable by lazy { WavesDrawable() }

    val sections = PanelSectionsViewModel()
    val menu = MainNavigationViewModel()
    val devicesHeader = DevicesHeaderViewModel()
    /**
     * Holds either glare placeholders from initGlareDevices or the real device view models from
     * onMainDevicesChanged, always in rows of three.
     */
    var devices = emptyList<Identifiable>()
    val lastUpdate = LastUpdateViewModel()
    val eventsHeader = EventsHeaderViewModel()
    val noDevices = NoDevicesViewModel()
    val pinDevice = PinDeviceViewModel()
    /**
     * Filled with EventViewModel items by loadEvents and shown only when supportEvents holds.
     */
    var events = emptyList<Identifiable>()

    /**
     * Maps an area id to whether an arming operation was pending at the last prepareArm pass. It
     * lets the next pass spot the moment a change finishes.
     */
    val preArmInProgress: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Seeded from the panel's stored areas and then replaced by the ArmManager data observer
     * through onArmStatusChanged.
     */
    var armStatuses: List<AreaModel> = currentPanel().areas ?: emptyList()

    /**
     * -1 means no update has been recorded yet, so the 5 second check in lightweightUpdateByPeriod
     * passes.
     */
    var lastLightweightUpdate: Long = -1
    /**
     * Set when loadAlerts starts. While it stays -1, updateAlertsIfNeeded never forces a refresh.
     */
    private var lastAlertsUpdate: Long = -1

    var lightweightUpdateInProgress = false

    // Arming is shown unless the agreement is life-safety or a bundle IP lock is present
    val hasArming: Boolean
        get() = !currentAgreement().isLifeSafety &&
                ((DevicesManager.current().devices.firstOrNull { it is BundleIpLockManager } as? BundleIpLockManager)
                    ?.data?.value?.isEmpty() ?: true)

    /**
     * Events are shown only when the main group supports no device type at all, which matches the
     * else-if branch in initItems.
     */
    val supportEvents: Boolean
        get() = !currentDevices().mainGroup.supportAtLeastOne && currentPanel().support(OperationType.VIEW_EVENT_HISTORY)

    /**
     * Glare placeholders are built before the first render so the device grid shows a skeleton at
     * once. The observers are then attached, and the loads start only after that.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        initGlareDevices()
        updateTitleSizes()
        updateAllViews()

        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.onArmStatusChanged = { _, new ->
            if (alertManager.alertEvent != null && new == ArmStatus.DISARM) needAlertSignalRefresh.value = true
        }
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.data?.observe(this) { onArmStatusChanged(it ?: return@observe) }

        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.armStatuses?.observe(this) { updateAllViews() }
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.lastOperation?.observe(this) { updateAllViews() }

        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.lastError?.observe(this) { onArmStatusError(it) }

        // Each new device list is turned into view models, or into placeholders while loading.
        currentDevices().mainGroup.devices.observe(this) { onMainDevicesChanged(it) }
        // A state change such as loading finishing does not change the list, so the current list
        // (empty if null) is run through the same path again to rebuild.
        currentDevices().mainGroup.state.observe(this) { onMainDevicesChanged(currentDevices().mainGroup.devices.value ?: emptyList()) }
        // Errors from the main group and from the PanelInfoManager go to one handler, which clears
        // both.
        currentDevices().mainGroup.lastError.observe(this) { onMainDeviceError(it) }
        (DevicesManager.current().devices.firstOrNull { it is PanelInfoManager } as? PanelInfoManager)?.lastError?.observe(this) { onMainDeviceError(it) }

        // The honeywell group state only affects refreshEnabled, but it still needs a full
        // rebuild.
        currentDevices().honeywellGroup.state.observe(this) { updateAllViews() }

        // Set before observeAlarm starts. A StateFlow hands its current value to a new collector,
        // so the first collection calls loadAlerts.
        needAlertSignalRefresh.value = true

        observeAlarm()
        loadIndicators()
        loadBanners()
        if (supportEvents) loadEvents()

        // An offline panel that is flagged for a full update gets one visible arm reload, and the
        // flag is cleared and saved so it runs once. An online panel reloads silently. An offline
        // panel without the flag reloads nothing.
        when {
            !currentPanel().isOnline && currentPanel().isNeedFullArmStatusUpdate -> {
                (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.reload()
                currentPanel().isNeedFullArmStatusUpdate = false
                currentAgreement().save()
            }
            currentPanel().isOnline -> {
                // Reloads arming only if the store is older than 5 s, or has no store, which
                // counts as 0. For example, data updated 3 s ago is kept, while 8 s ago triggers a
                // silent reload.
                if (System.currentTimeMillis() - ((DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.store?.lastUpdateMillis ?: 0L) > 1000 * 5) {
                    (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.reload(silent = true)
                }
                // The main device group is always reloaded silently when the panel is online,
                // whatever the arm store's age.
                currentDevices().mainGroup.reload(silent = true)
            }
        }
    }

    override fun attachView(view: MainView) {
        super.attachView(view)
        // The first attach is already handled by onFirstViewAttach. Later attaches, such as
        // returning to the screen, refresh only if more than 5 s have passed.
        if (!isFirstAttaching()) lightweightUpdateByPeriod()
    }

    /**
     * Builds skeleton cells for the device grid while real devices load: 6 when the panel has the
     * firstPinned flag, otherwise one per pinned device. The list is padded to a multiple of 3.
     */
    private fun initGlareDevices() {
        val itemList = arrayListOf<Identifiable>()

        val glareCount = if (currentPanel().firstPinned) 6 else currentPanel().pinnedDevices.size
        if (glareCount > 0) {
            repeat(glareCount) { id -> itemList.add(GlareViewModel(id)) }
        }
        // Number of empty cells needed to fill the last row of three. For 4 pinned devices, (3 -
        // 1) % 3 = 2, giving 6 cells. For 3 it is (3 - 0) % 3 = 0, and for 0 devices nothing is
        // added.
        val needSize = (3 - glareCount % 3) % 3
        if (needSize > 0) repeat(needSize) { id -> itemList.add(EmptyDeviceViewModel(id)) }

        devices = itemList
    }

    /**
     * Sets the on-screen order: the alert, the arming sections, the menu, at most one banner, then
     * either the device block or the events block.
     */
    private fun initItems() {
        val supportAtLeastOne = currentDevices().mainGroup.supportAtLeastOne

        val items = arrayListOf<Identifiable>()

        // Put first so it sits at the top, which is where updateAllViews scrolls when it appears.
        alertViewModel?.let { items.add(it) }

        if (hasArming) items.add(sections)
        items.add(menu)

        // A planned engineer visit banner always wins, even if the user closed it. Otherwise the
        // first supported banner the user has not closed is shown. Since add returns true, the
        // elvis branch runs only when no visit banner is found.
        currentAgreement().banners.find { it.code == BannerType.ENGINEER_PLANNED_VISIT }?.let {
            items.add(EngineerVisitBannerViewModel(it))
        } ?: currentAgreement().banners.find { !Settings.closedBannersCodes.contains(it.code) && it.isSupported }?.let {
            items.add(MainBannerViewModel(it))
        }

        // After the grid, at most one trailing item is added, chosen in order. noDevices is used
        // when the group has no devices and nothing is pinned. pinDevice is used when devices
        // exist but none are shown, which also covers the case where not every device is loaded.
        // lastUpdate is used for an offline panel.
        if (supportAtLeastOne) {
            items.add(devicesHeader)
            items.addAll(devices)

            when {
                currentDevices().mainGroup.devices.value.isNullOrEmpty() && devices.isEmpty() -> items.add(noDevices)
                devices.isEmpty() -> items.add(pinDevice)
                !currentPanel().isOnline -> items.add(lastUpdate)
            }
        } else if (supportEvents) {
            // Reached only when no device type is supported, which supportEvents also requires.
            items.add(eventsHeader)
            items.addAll(events)
        }

        // The whole list is replaced, so any item not added above disappears from the screen.
        model.items = items
    }

    /**
     * While the group is loading, the placeholders are shown. Until every device is present, the
     * grid is cleared. Only then are the pinned devices mapped to view models.
     */
    private fun onMainDevicesChanged(items: List<BaseDevice>?) {
        items ?: return

        if (currentDevices().mainGroup.inProgress) {
            initGlareDevices()
            updateAllViews()
            return
        }

        if (!currentDevices().mainGroup.hasAllDevices) {
            devices = emptyList()
            updateAllViews()
            return
        }

        var emptyId = 0
        // Uses the same span of 3 as the placeholder padding. Types without a view model become
        // EmptyDeviceViewModel cells, numbered 0, 1, 2 and so on in order.
        devices = currentPanel().pinnedDevices.unpackPinnedDevicesWithSpanCount(items, 3)
            .map { item ->
                when (item.type) {
                    DeviceType.SMART_PLUG -> PlugViewModel(item as SmartPlug)
                    DeviceType.SMART_LOCK -> LockViewModel(item as SmartLock)
                    DeviceType.TEMPERATURE -> TemperatureViewModel(item as Temperature)
                    DeviceType.AIR_QUALITY_SENSOR -> AirViewModel(item as AirQualitySensor)
                    DeviceType.IP_CAMERA -> IpCameraViewModel(item as IpCamera)
                    DeviceType.BUNDLE_CAMERA_LOCK -> BundleViewModel(item as BundleCameraLock)
                    DeviceType.CAMERA -> PhotoSensorViewModel(item as Camera)
                    DeviceType.SWITCH -> SwitchViewModel(item as SwitchModel)
                    else -> EmptyDeviceViewModel(emptyId++)
                }
            }

        // Renders first, so the new grid is not held back by the broadcast.
        updateAllViews()

        // Ask the discovery service to enqueue an arming status request
        if (hasArming) Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_DISCOVERY_ENQUEUE").putExtra("type", 4))
    }

    /**
     * Returns before clearing when no view is attached, so both lastError values stay set until a
     * view is attached and a later error is handled.
     */
    private fun onMainDeviceError(info: TaskError?) {
        if (attachedViews.isEmpty()) return
        info ?: return
        val answer = info.answer ?: return

        updateAllViews()

        // Code 3104 shows the server-busy text instead of the server message. Any other code shows
        // its message if there is one; an empty message shows nothing.
        when {
            answer.code == 3104 -> viewState.showError(string(R.string.server_is_busy))
            answer.msgNonNull.length > 0 -> viewState.showError(answer.msgNonNull)
        }
        // Setting null fires the observers again, but they return at the null check, so the same
        // error is never shown twice.
        currentDevices().mainGroup.lastError.value = null

        (DevicesManager.current().devices.firstOrNull { it is PanelInfoManager } as? PanelInfoManager)?.lastError?.value = null
    }

    /**
     * Turns an arming error into a dialog or error text, then refreshes the quick status and
     * clears the error. Without a view, it returns early and leaves the error set.
     */
    private fun onArmStatusError(info: TaskError?) {
        if (attachedViews.isEmpty()) return
        info ?: return
        val answer = info.answer ?: return

        val ipCamerasOnly = currentAgreement().isIpCamerasOnly
        when {
            answer.code == 5106 -> viewState.showAlert(string(R.string.attention), answer.msgNonNull)
            // The same code gets a different title for accounts with only IP cameras.
            answer.code == 5105 ->
                viewState.showAlert(
                    string(if(ipCamerasOnly) R.string.motion_detection_is_not_possible else R.string.arming_is_not_possible),
                    answer.msgNonNull
                )
            answer.code == 3104 -> viewState.showError(string(R.string.server_is_busy))
            // Shows the not-ready dialog only if the extra is an ErrorSensorMessage and the error
            // has a serial; otherwise nothing is shown.
            answer.code == 400 -> initAnyDeviceIsNotReadyDialog(answer.extra as? ErrorSensorMessage, info.serial)
            // With no server text, the message depends on the last operation for this area: a
            // change gets change_status_error, anything else gets update_status_error.
            answer.msgNonNull.isEmpty() -> {
                val lastOpType = (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.lastOpType?.get(info.serial)
                viewState.showError(string(if (lastOpType == OperationType.CHANGE_ARMING_STATUS) R.string.change_status_error else R.string.update_status_error))
            }
            else -> viewState.showError(answer.msgNonNull)
        }

        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.updateQuickStatus()
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.lastError?.value = null
    }

    /**
     * The work runs on the IO dispatcher. The result reaches the screen through
     * onIndicationsChanged.
     */
    fun loadIndicators() = presenterScope.launchHere { withContext(Dispatchers.IO) { loadIndicatorsInBackground() } }

    /**
     * Only the menu badges change, so it refreshes the menu and sends the model again without
     * rebuilding the items.
     */
    override fun onIndicationsChanged() {
        prepareMenu()
        viewState.init(model)
    }

    /**
     * A null result keeps the stored banners. Otherwise the list is replaced, saved and shown
     * again.
     */
    fun loadBanners() =
        presenterScope.launchHere {
            val banners = withContext(Dispatchers.IO) { fetchBanners() } ?: return@launchHere
            currentAgreement().banners.clear()
            currentAgreement().banners.addAll(banners)
            currentAgreement().save()
            updateAllViews()
        }

    /**
     * Forces an alert reload only after a first load and after 30 s. For example, a load at t and
     * a call at t + 31 s trigger one, while a call at t + 20 s does nothing.
     */
    fun updateAlertsIfNeeded() {
        if (lastAlertsUpdate != -1L && lastAlertsUpdate + 1000 * 30 < System.currentTimeMillis()) {
            needAlertSignalRefresh.value = true
        }
    }

    /**
     * The event and indicator loads are started but not awaited. The three loads run at the same
     * time, and available arming statuses are refreshed only after all of them finish.
     * invokeOnCompletion also runs after the early return or a cancellation, so alerts are always
     * reloaded.
     */
    fun totalRefresh(): DisposableHandle =
        presenterScope.launchHere {
            if (!currentAgreement().hasTotalAbilitiesInCurrentPanel()) return@launchHere

            if (supportEvents) loadEvents()
            loadIndicators()
            updateAllViews()
            listOf(loadPanelInfo(), loadArmStatus(), loadDevices()).joinAll()

            updateAvailableArmingStatuses()

        }.invokeOnCompletion { needAlertSignalRefresh.value = true }

    /**
     * Returns the Job, so callers can wait for it. When withProgress is set, the REFRESH progress
     * indicator is tied to this job.
     */
    fun lightweightUpdate(withProgress: Boolean = false, excludeArm: Boolean = false): Job =
        presenterScope.launchHere {
            lightweightUpdateWork(withProgress, excludeArm)
        }.apply {
            if (withProgress) this@MainPresenter.withProgress(this, ProgressMode.REFRESH)
        }

    fun lightweightUpdateByPeriod() {
        // For example, a last update 3 s ago skips this call, while one 6 s ago starts a
        // lightweight update.
        if (System.currentTimeMillis() - lastLightweightUpdate > 1000 * 5) {
            lightweightUpdate()
        }
    }

    /**
     * The closed code is saved, so from now on initItems skips this banner and shows the next
     * eligible one. A planned-visit banner is shown even after it is closed.
     */
    fun closeBanner(type: BannerType) {
        Settings.closedBannersCodes.add(type)
        Settings.save()
        updateAllViews()
    }

    /**
     * Waits for the quick status job before refreshing the available statuses. Without an
     * ArmManager, only the refresh runs.
     */
    fun updateQuickStatus() = presenterScope.launchHere {
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.updateQuickStatus()?.join()
        updateAvailableArmingStatuses()
    }

    /**
     * Passes the request straight to the ArmManager. Without one, the call does nothing. The UI
     * follows through the ArmManager observers.
     */
    fun changeArmStatus(status: ArmStatus, areaId: String, forcibly: Boolean = false) {
        (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.changeArmStatus(status, areaId, forcibly)
    }

    /**
     * Each loader starts its own coroutine and returns its job, so totalRefresh can join all
     * three.
     */
    fun loadPanelInfo() = presenterScope.launchHere { panelInfoLoad() }

    fun loadArmStatus() = presenterScope.launchHere { armStatusLoad() }

    fun loadDevices() = presenterScope.launchHere { devicesLoad() }

    /**
     * Does nothing when there is no active alert event. If the cancel request fails or returns
     * null, the button and the alert stay as they are. On success, the button is reset and the
     * alerts are reloaded.
     */
    fun cancelAlertSignal() = presenterScope.launchHere {
        val id = alertManager.alertEvent?.id ?: return@launchHere
        val cancelResult = withContext(Dispatchers.IO) { cancelAlertSignalRequest(id) }
        if (cancelResult?.isSuccess() != true) return@launchHere
        viewState.deactivateFillingButton()
        needAlertSignalRefresh.value = true
    }

    fun updateAvailableArmingStatuses() = presenterScope.launchHere { refreshAvailableArmingStatuses() }

    fun updateTitle() {
        model.title = currentAgreement().name ?: ""
        // The subtitle appears only when the agreement has more than one panel. With 2 panels and
        // the caption Home it is "(Home)"; with one panel, or no caption, it is empty.
        model.subtitle = if (currentAgreement().panels.size <= 1) "" else currentPanel().caption?.let { "($it)" } ?: ""
    }

    private fun updateTitleSizes() {
        // The title is smaller when arming sections take up screen space: 16/14 sp instead of
        // 28/26 sp.
        model.titleSize = (if (hasArming) 16f else 28f).sp
        model.subtitleSize = (if (hasArming) 14f else 26f).sp
    }

    /**
     * Rebuilds everything from current state and sends it to the view. Alert presence is checked
     * before and after the rebuild so the view scrolls only when an alert item appears or
     * disappears.
     */
    fun updateAllViews() {
        val hadTriggeredAlert = model.items.any { it is TriggeredAlertViewModel }
        val hadParsedAlert = model.items.any { it is ParsedAlertViewModel }

        updateTitle()
        // initItems runs before prepareArm. This works because sections is in the list by
        // reference, so the arm lists filled afterwards are still shown.
        initItems()
        prepareArm()
        prepareMenu()
        prepareLastUpdate()
        updateTitleSizes()
        // Refresh stays disabled while the honeywell group's total update is running.
        model.refreshEnabled = !currentDevices().honeywellGroup.totalInProgress

        val hasTriggeredAlert = model.items.any { it is TriggeredAlertViewModel }
        val hasParsedAlert = model.items.any { it is ParsedAlertViewModel }

        viewState.init(model)
        // Scroll up when an alert item appears or disappears
        if (hadTriggeredAlert != hasTriggeredAlert || hadParsedAlert != hasParsedAlert) viewState.scrollToTop()
    }

    /**
     * Builds one ArmViewModel and one section view model for each area that has an id. Areas
     * without an id are skipped, but they still use up an index, so the selection is compared with
     * the original position.
     */
    private fun prepareArm() {
        if (!hasArming) return

        val cameraOnly = currentAgreement().isIpCamerasOnly && !currentAgreement().isIpSOS
        val updatedArms = mutableListOf<ArmViewModel>()
        val updatedSections = mutableListOf<SmallPanelSectionViewModel>()

        val selectedSection = sections.selectedIndex
        val data = currentPanel().deviceStore[DeviceType.ARM]

        armStatuses.forEachIndexed { index, status ->
            val id = status.id ?: return@forEachIndexed
            val arm = ArmViewModel(id)
            val old = sections.arms.find { it.serial == arm.serial }
            val oldSection = sections.sections.find { it.section.id == id }

            // The target status comes from the first queued or running operation that has one. The
            // operation status counts as IN_QUEUE when no operation exists.
            val requestedStatus = data!!.enqueuedOrRunningAnyOperation(id) { it.requestedStatus != null }?.requestedStatus
            val operationStatus = data.enqueuedOrRunningOperation(id)?.opStatus ?: Status.IN_QUEUE

            // Silent operations are hidden from every indicator below: no loader, no text and no
            // glare or meteor effect.
            val isGetSilent = currentDevices().isSilent(OperationType.GET_ARMING_STATUS, id)
            val isChangeSilent = currentDevices().isSilent(OperationType.CHANGE_ARMING_STATUS, id)

            val isGetRun = !isGetSilent && currentDevices().running(OperationType.GET_ARMING_STATUS, id)
            val isChangeRun = !isChangeSilent && currentDevices().running(OperationType.CHANGE_ARMING_STATUS, id)

            val isGetEnq = !isGetSilent && currentDevices().enqueued(OperationType.GET_ARMING_STATUS, id)
            val isChangeEnq = !isChangeSilent && currentDevices().enqueued(OperationType.CHANGE_ARMING_STATUS, id)

            val isEnqAny = isGetEnq || isChangeEnq
            val isRunAny = isGetRun || isChangeRun

            val isAnyPending = isRunAny || isEnqAny

            // && binds tighter than ||, so a running operation still IN_QUEUE, or any queued
            // operation, shows connection_to_system first. For example, a running change to ARM
            // that is past the queue shows to_arming, or to_enable_record when the account has
            // only cameras.
            arm.status = when {
                isRunAny && operationStatus == Status.IN_QUEUE || isEnqAny -> string(R.string.connection_to_system)
                isChangeRun && requestedStatus == ArmStatus.ARM -> string(if (cameraOnly) R.string.to_enable_record else R.string.to_arming)
                isChangeRun && requestedStatus == ArmStatus.DISARM -> string(if (cameraOnly) R.string.to_disable_record else R.string.to_disarming)
                isChangeRun && requestedStatus == ArmStatus.NIGHT_MODE -> string(R.string.to_night_mode)
                isGetRun -> string(R.string.status_updating)
                else -> status.status.getNameText()
            }

            // A loader is shown while a status read runs, or while any operation is queued or has
            // not left the queue.
            val showImageLoader = isGetRun || (isRunAny && (operationStatus == Status.IN_QUEUE)) || isEnqAny

            // Checked in order, so a running change in a camera-only account always gets the video
            // icon, whatever the target.
            val imageResId = when {
                isChangeRun && cameraOnly -> R.drawable.ic_status_video_progress
                isChangeRun && requestedStatus == ArmStatus.ARM -> R.drawable.ic_status_guard_progress
                isChangeRun && requestedStatus == ArmStatus.DISARM -> R.drawable.ic_status_guard_off_progress
                isChangeRun && requestedStatus == ArmStatus.NIGHT_MODE -> R.drawable.ic_status_guard_night_progress
                showImageLoader && cameraOnly -> R.drawable.ic_status_video_progress
                showImageLoader -> R.drawable.ic_status_guard_progress_none
                else -> status.status.getCurrentImageResId()
            }

            // The resource id stands for the picture. If it differs from the previous card's, an
            // animation type is chosen. If there was no previous card, the hash is null, so this
            // branch is always taken and old!! is never reached with null.
            val imageHash = imageResId.toString()
            if (imageHash != old?.statusImageHash) {
                val opType = (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.lastOpType?.get(id)
                // CLIP_CIRCLE is used only when this area was pending in the last pass, is not
                // pending now, and its last operation was a change. In other words, a finished arm
                // or disarm plays the circle reveal, and everything else fades.
                arm.statusRevealType = if (preArmInProgress(id) && !isAnyPending && opType == OperationType.CHANGE_ARMING_STATUS) {
                    AnimType.CLIP_CIRCLE
                } else {
                    AnimType.FADE
                }
            } else {
                arm.statusRevealType = old!!.statusRevealType
            }
            // Written after the read above, so the next pass compares against this pass.
            preArmInProgress[id] = isAnyPending
            arm.statusIcon = drawable(imageResId)
            arm.statusImageHash = imageHash

            arm.elevation = if (!isArmingStatusEnabled(id, status.status)) 0f else 10f.dp
            // Three spaces separate the user from the time. If both are empty, the name is blank
            // after trimming, and showUser hides it.
            arm.name = "${status.changedBy ?: ""}   ${buildLastUpdateText(status.changedAtSeconds.toInt())}"
            arm.enabled = isArmingStatusEnabled(id, status.status)
            arm.showGlare = !isGetSilent && currentDevices().runOrEnqueued(OperationType.GET_ARMING_STATUS, id)
            arm.showMeteor = !isChangeSilent && currentDevices().runOrEnqueued(OperationType.CHANGE_ARMING_STATUS, id)
            arm.avatar = status.icon
            arm.showUser = !isAnyPending && status.status != ArmStatus.UNKNOWN && arm.name.trim().isNotEmpty()
            // The circle border marks an unknown status or a status read that is running or
            // queued.
            arm.showCircleBorder = status.status == ArmStatus.UNKNOWN || isGetRun || isGetEnq

            // The meteor color follows the target status; with no target it uses the DISARM color.
            arm.meteorColor = when (requestedStatus) {
                ArmStatus.DISARM -> color(R.color.raven)
                ArmStatus.ARM -> color(R.color.alizarin_crimson)
                ArmStatus.NIGHT_MODE -> color(R.color.chathams_blue)
                else -> color(R.color.raven)
            }

            updatedArms.add(arm)

            // The section is marked selected by its position in armStatuses, which matches
            // sections.selectedIndex.
            val section = SmallPanelSectionViewModel(status, index == selectedSection)
            updatedSections.add(section)
        }

        // New lists replace the old ones, so the next pass finds the previous cards through
        // sections.arms.
        sections.arms = updatedArms
        sections.sections = updatedSections
    }

    private fun preArmInProgress(serial: String) = preArmInProgress[serial] ?: false

    /**
     * Badges read straight from the agreement and the panel on every rebuild.
     */
    private fun prepareMenu() {
        menu.hasDebt = currentAgreement().hasDept()
        menu.unreadMessageCount = currentAgreement().reportsBadgeCount
        menu.unreadEventsCount = currentPanel().nonViewedIpClipsCount
    }

    private fun prepareLastUpdate() {
        lastUpdate.text = buildSpannedString {
            // Left empty while the main group is loading, so no stale time is shown.
            if (!currentDevices().mainGroup.inProgress) append(DevicePin.buildDescription(currentPanel()))
        }
    }

    /**
     * A card can be tapped only when the panel supports leaving the current state: DISARM from any
     * armed state, ARM from DISARM. The status must also be known, no operation may be running or
     * queued for this area, capabilities must be loaded, and the ArmManager must list a transition
     * from this state.
     */
    private fun isArmingStatusEnabled(area: String, current: ArmStatus): Boolean {
        val armModel = (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)?.armStatuses?.value
        val enabledByTransitions = ((currentPanel().support(OperationType.DISARM)) && current != ArmStatus.DISARM) ||
                ((currentPanel().support(OperationType.ARM)) && current == ArmStatus.DISARM)
        val notPending = !currentDevices().runningOrEnqueued { it.serial == area }
        return enabledByTransitions && current != ArmStatus.UNKNOWN && notPending && currentPanel().panelParams.capabilities.isNotEmpty() && armModel != null && armModel.hasTransition(current)
    }

    /**
     * Keeps the latest areas for prepareArm and rebuilds the screen.
     */
    private fun onArmStatusChanged(armStatuses: List<AreaModel>) {
        this.armStatuses = armStatuses
        updateAllViews()
    }

    /**
     * smart gives an optional cached result and a network result. The cached events are shown
     * first and then replaced when the request returns. A null payload keeps whatever events were
     * shown.
     */
    fun loadEvents() = presenterScope.launchHere {
        val pair = smart<ApiResult<Events>>(
            EventsService.eventsByTransmitter(currentPanel().id, null, Settings.config.shortEventsCount),
            this@MainPresenter
        )
        pair.cached?.await()?.data?.data?.let { data ->
            events = data.map { EventViewModel(it) }
            updateAllViews()
        }
        pair.requested.await().data?.data?.let { data ->
            events = data.map { EventViewModel(it) }
            updateAllViews()
        }
    }

    /**
     * Skipped when the panel cannot show event history. The timestamp is set before the request,
     * so updateAlertsIfNeeded waits 30 s even if this load returns nothing.
     */
    fun loadAlerts() = presenterScope.launchHere {
        if (currentPanel().notSupport(OperationType.VIEW_EVENT_HISTORY)) return@launchHere
        lastAlertsUpdate = System.currentTimeMillis()
        val triggeredEvents = withContext(Dispatchers.IO) { triggeredEventsRequest() }
        // A null result is passed as null to prepareNewAlerts.
        alertManager.prepareNewAlerts(triggeredEvents?.toList())
        alertManager.wavesDrawable = wavesDrawable
        updateAllViews()
    }

    /**
     * Server time -1 returns an empty text; the return leaves the whole function, not just the
     * builder. A positive server time in seconds is formatted. Otherwise the ARM store's last
     * update in milliseconds is used, and if that is not positive the text is empty.
     */
    private fun buildLastUpdateText(serverUpdatedTime: Int): CharSequence {
        return buildSpannedString {
            if (serverUpdatedTime == -1) return ""
            val lastUpdateMillis = currentPanel().deviceStore[DeviceType.ARM]!!.lastUpdateMillis
            append(
                when {
                    serverUpdatedTime > 0 -> DateUtils2.secondsToSmartFormat(serverUpdatedTime.toLong())
                    lastUpdateMillis > 0 -> DateUtils2.millisToSmartFormat(lastUpdateMillis)
                    else -> ""
                }
            )
        }
    }

    /**
     * Read through alertManager on each access, so it reflects the latest loadAlerts result.
     */
    val alertViewModel: Identifiable?
        get() = alertManager.alertViewModel


    /**
     * Shows the system-not-ready dialog with the sensor details. The area's serial goes into the
     * bundle with the tag so the dialog's result can be linked to the area. No dialog appears
     * unless both the message and the serial are present.
     */
    private fun initAnyDeviceIsNotReadyDialog(errorMessageModel: ErrorSensorMessage?, serial: String?) {
        errorMessageModel ?: return
        serial ?: return

        viewState.showMessageAlert(
            MessageViewModel(
                iconId = R.drawable.ic_guide,
                title = string(R.string.system_is_not_ready),
                text = errorMessageModel.message,
                noirBtnText = string(R.string.cancel)
            ).apply {
                outlinedBtnText = string(R.string.put_it_forcibly)
                hasCrucifixBtn = false
                textExtra = errorMessageModel.sensorsInfoMessage
                iconTint = color(R.color.alizarin_crimson)
            }, bundle("serial" to serial), "TAG_ANY_DEVICES_IS_NOT_READY"
        )
    }

    /**
     * Collects for the life of presenterScope. Resetting to false before loadAlerts lets the next
     * true emit again. Several sets to true before the collector runs lead to a single load.
     */
    private fun observeAlarm() = presenterScope.launchHere {
        needAlertSignalRefresh.collect { needRefresh ->
            if (needRefresh) {
                needAlertSignalRefresh.value = false
                loadAlerts()
            }
        }
    }
}
