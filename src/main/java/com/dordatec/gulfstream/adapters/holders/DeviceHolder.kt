/*
 * Binds one device item to a list card, choosing which views show and what they read from the
 * device type and from that type's manager. update or a payload of ALL leads to updateAll, which
 * sets the icon, pin marker and name and then calls updateState. updateState hands off to one
 * updateAs* method per DeviceType, and each of those sets visibility, then values, then padding.
 * Managers are looked up by class in DevicesManager.current().devices on every bind, so nothing is
 * cached between binds. Card taps, switch toggles and the trigger button lead to navigation, local
 * broadcasts or a manager call, each followed by a delayed refresh where needed.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.briletec.navigation.findNavController
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.utils.color
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tint
import com.briletec.ui.utils.tintId
import com.briletec.utils.asActivity
import com.briletec.utils.bundle
import com.briletec.utils.getViewScope
import com.briletec.utils.launchUI
import com.ironwaterstudiolegacy.controls.ImageViewEx
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.DotsProgress
import com.dordatec.gulfstream.fragments.DeviceFragment
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.SwitchModel
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualityState
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.IpCameraManager
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.SwitchManager
import com.dordatec.gulfstream.models.devices.manager.TemperatureManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.data.DeviceData
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.utils.colorStateList
import com.dordatec.gulfstream.utils.drawableByHeight
import com.dordatec.gulfstream.utils.GulfStreamUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * When detailsMode is true the card takes no clicks, the pin marker stays hidden, and the icon
 * uses the device's own image if it has one; the default is false, which gives the list card.
 */
class DeviceHolder(itemView: View, private val detailsMode: Boolean = false) : BaseHolder(itemView) {

    /**
     * attachToRoot is false, so the inflated view gets the parent's layout params without being
     * added to it; the caller attaches it.
     */
    constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false))

    /**
     * Helpers & properties
     */
    private val baseDevice get() = item as BaseDevice
    /**
     * Holds the delayed refresh started by the trigger button. It is cancelled before a new one
     * starts, so only the latest tap's timer runs.
     */
    var holdJob: Job? = null
    /**
     * Set to true on a trigger tap and back to false after the delay. updateAsSwitch ORs it with
     * the manager's flag, so the progress dots show at once, even before the manager reports the
     * switch as busy.
     */
    var holdInProgress = false

    /**
     * Views
     */
    private val ivIcon: ImageViewEx = itemView.findViewById(R.id.iv_icon)
    private val ivHome: AppCompatImageView = itemView.findViewById(R.id.iv_home)
    private val tvName: TextView = itemView.findViewById(R.id.tv_name)
    private val tvConsumption: TextView = itemView.findViewById(R.id.tv_consumption)
    private val swPower: SwitchCompat = itemView.findViewById(R.id.sw_power)
    private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    private val tvSecondStatus: TextView = itemView.findViewById(R.id.tv_second_status)
    private val ivPhoto: ImageViewEx = itemView.findViewById(R.id.iv_photo)
    private val statusProgress: DotsProgress = itemView.findViewById(R.id.status_progress)
    private val tvBottomStatus: AppCompatTextView = itemView.findViewById(R.id.tv_bottom_status)
    private val btnTrigger: FloatingActionButton = itemView.findViewById(R.id.btn_trigger)

    /**
     * 16dp converted to pixels as an Int; the air sensor layout uses a quarter of it.
     */
    private val statusVerticalPadding = dpToPx(16f)
    /**
     * Methods
     */
    init {
        // Only list cards are clickable; in details mode no click listener is set.
        itemView.isClickable = !detailsMode
        if (!detailsMode) itemView.setOnClickListener(::onClick)
        // The smart plug and smart lock binds remove this listener while they set isChecked, then
        // set it again.
        swPower.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        btnTrigger.setOnClickListener {
            // Only switch items react; for any other type the tap does nothing.
            val item = baseDevice as? SwitchModel ?: return@setOnClickListener
            val manager = (DevicesManager.current().devices.firstOrNull { it is SwitchManager } as? SwitchManager?)
            // If no SwitchManager is registered, no command is sent, but the hold and refresh
            // below still run.
            manager?.changeState(item.serial)
            holdInProgress = true
            holdJob?.cancel()
            // keep the trigger hidden for a while, then refresh unless the switch is still changing
            holdJob = itemView.getViewScope().launchUI {
                delay(3000)
                // The holder may have been rebound during the delay. The refresh then shows the
                // item bound now.
                holdInProgress = false
                // The manager is looked up again after the delay, so the progress state read is
                // the one current at that moment.
                val currentManager = DevicesManager.current().devices.firstOrNull { it is SwitchManager } as? SwitchManager?
                if (currentManager?.inProgress(item.serial) != true) updateAll()
            }
            // Refreshes at once so the trigger hides and the dots show, because holdInProgress is
            // already true.
            updateAll()
        }
    }

    /**
     * A full bind always refreshes every view.
     */
    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    /**
     * A partial bind refreshes views only when the payloads include ALL; other payloads go only to
     * the base class.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll()
    }

    private fun updateAll() {
        updateIcon()
        // The pin marker shows only in list mode and only when the device is pinned on the current
        // panel.
        ivHome.isVisible = !detailsMode && DevicePin.isPinned(currentPanel(), baseDevice)
        tvName.text = baseDevice.label
        updateState()
    }

    private fun updateState() {
        var hasAlarm = (baseDevice as? AlarmSensor)?.hasAlarm ?: false
        tvName.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray1))

        // The casts assume each DeviceType matches its model class. For types with no branch, no
        // status view is touched, so those views keep whatever the last bind of this holder set.
        when (baseDevice.type) {
            DeviceType.TEMPERATURE,
            DeviceType.WATER_LEAK,
            DeviceType.GAS_LEAK,
            DeviceType.SMOG -> updateAsTemperature(baseDevice as Temperature, hasAlarm)
            DeviceType.CAMERA -> updateAsPhotoSensor(baseDevice as Camera, hasAlarm)
            DeviceType.SMART_PLUG -> updateAsSmartPlug(baseDevice as SmartPlug, hasAlarm)
            DeviceType.AIR_QUALITY_SENSOR -> updateAsAirSensor(baseDevice as AirQualitySensor)
            DeviceType.SMART_LOCK -> updateAsSmartLock(baseDevice as SmartLock, hasAlarm)
            DeviceType.IP_CAMERA, DeviceType.BUNDLE_CAMERA_LOCK -> {
                val bundle = baseDevice as? BundleCameraLock
                // An IP camera is its own IpCamera. A bundle supplies its primaryContainer, cast
                // to IpCamera.
                val ipCamera = baseDevice as? IpCamera ?: bundle?.primaryContainer as IpCamera
                updateAsIpCamera(bundle, ipCamera, hasAlarm)
            }
            DeviceType.SWITCH -> updateAsSwitch(baseDevice as SwitchModel)
            else -> {
            }
        }

        //end padding only when nothing else is shown in the status row
        tvSecondStatus.setPadding(
                tvSecondStatus.paddingLeft, tvSecondStatus.paddingTop,
                if (swPower.isGone && tvStatus.isGone && statusProgress.isGone)
                    tvSecondStatus.paddingLeft else 0,
                tvSecondStatus.paddingBottom
        )
    }

    private fun updateAsSwitch(device: SwitchModel) {
        // Elvis binds tighter than ||, so this reads as (manager flag ?: false) || holdInProgress.
        // For example, no SwitchManager and a tap 1s ago gives false || true, which is true.
        val inProgress = (DevicesManager.current().devices.firstOrNull { it is SwitchManager } as? SwitchManager?)?.inProgress(device.serial)
                ?: false || holdInProgress

        //visibility
        btnTrigger.isGone = inProgress
        ivPhoto.isGone = true
        tvConsumption.isVisible = true
        swPower.isGone = true
        tvStatus.isGone = true
        tvSecondStatus.isGone = true

        //values
        tvConsumption.text = device.type.nameFormatted
        tvConsumption.setTextColor(color(R.color.gray7))
        statusProgress.isGone = !inProgress
        tvBottomStatus.isGone = true

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
        // Uses tvStatus's horizontal padding. The right edge is set again by updateState's
        // end-padding step, which runs after this method.
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
    }

    /**
     * Used for temperature, water leak, gas leak and smog devices, all read as Temperature.
     */
    private fun updateAsTemperature(device: Temperature, hasAlarm: Boolean) {
        val inProgress = (DevicesManager.current().devices.firstOrNull { it is TemperatureManager } as? TemperatureManager?)?.inProgress(device.serial)
                ?: false

        //visibility
        btnTrigger.isGone = true
        ivPhoto.isGone = true
        tvConsumption.isVisible = true
        swPower.isGone = true
        // The reading is hidden while the system is connecting; the dots show instead.
        tvStatus.isGone = inProgress
        tvSecondStatus.isGone = true

        //values
        tvStatus.text = if (device.degrees == null) "---" else device.formatted()
        // A null reading passes id 0, so dataDrawable returns null and no icon is drawn.
        tvStatus.setCompoundDrawables(dataDrawable(if (device.degrees != null) R.drawable.ic_icn_temperature else 0),
                null, null, null)
        // A missing reading is checked first. With degrees null and inProgress true, the card says
        // no device even while the dots show.
        tvConsumption.text = when {
            device.degrees == null -> string(R.string.no_device)
            inProgress -> string(R.string.connection_to_system)
            else -> device.type.nameFormatted
        }
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        statusProgress.isVisible = inProgress
        tvBottomStatus.isGone = true

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
    }

    private fun updateAsPhotoSensor(device: Camera, hasAlarm: Boolean) {
        // Photo sensor cards show only the label text and the progress dots.
        val inProgress = (DevicesManager.current().devices.firstOrNull { it is PhotoSensorManager } as? PhotoSensorManager?)?.inProgress(device.serial)
                ?: false

        //visibility
        btnTrigger.isGone = true
        ivPhoto.isGone = true
        tvConsumption.isVisible = true
        swPower.isGone = true
        tvStatus.isGone = true
        tvSecondStatus.isGone = true

        //values
        tvConsumption.text = when {
            inProgress -> string(R.string.connection_to_system)
            else -> device.type.nameFormatted
        }
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        statusProgress.isVisible = inProgress
        tvBottomStatus.isGone = true

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
    }

    private fun updateAsSmartPlug(device: SmartPlug, hasAlarm: Boolean) {
        // inProgress is for this plug's serial; anyInProgress covers the manager as a whole and is
        // used to lock every plug's switch.
        val manager = DevicesManager.current().devices.firstOrNull { it is SmartPlugManager } as? SmartPlugManager?
        val inProgress = manager?.inProgress(device.serial) ?: false
        val anyInProgress = manager?.anyInProgress ?: false

        //visibility
        btnTrigger.isGone = true
        ivPhoto.isGone = true
        tvConsumption.isVisible = true
        // The power switch shows only when the plug is detected and not busy.
        swPower.isGone = !(device.isDetected && !inProgress)
        tvStatus.isGone = true
        // The second status row, for consumption, shows only when the plug reports a value.
        tvSecondStatus.isVisible = (device.consumption != null)

        //values
        swPower.isEnabled = if (anyInProgress || !device.support) false else true
        // Detaching the listener first stops the bound value from being sent back as a user
        // change; the listener is set again right after.
        swPower.setOnCheckedChangeListener(null)
        swPower.isChecked = device.isPower
        swPower.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        tvSecondStatus.setCompoundDrawables(dataDrawable(R.drawable.ic_voltage_small),
                null, null, null)
        // Shows an empty string when consumption is null; the row is hidden in that case anyway.
        tvSecondStatus.text = device.consumption?.let { device.consumptionFormatted() } ?: ""
        // Connecting wins over not detected. For example, busy and undetected shows
        // connection_to_system.
        tvConsumption.text = when {
            inProgress -> string(R.string.connection_to_system)
            !device.isDetected -> string(R.string.no_device)
            else -> device.type.nameFormatted
        }
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        statusProgress.isVisible = inProgress
        tvBottomStatus.isGone = true

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
    }

    private fun updateAsAirSensor(device: AirQualitySensor) {
        // As with the other managers, a missing one means not in progress.
        val manager = DevicesManager.current().devices.firstOrNull { it is AirSensorManager } as? AirSensorManager ?: null
        val inProgress = manager?.inProgress(device.serial) ?: false
        // Temperature, humidity and the air quality line show only when the sensor is detected and
        // not busy.
        val showData = inProgress.not() && device.isDetected

        //visibility
        btnTrigger.isGone = true
        ivPhoto.isGone = true
        tvConsumption.isVisible = true
        tvStatus.isGone = !showData
        tvSecondStatus.isGone = !showData

        //values
        tvStatus.text = device.temperatureDecorated
        tvStatus.setCompoundDrawables(dataDrawable(if (device.temperature != null) R.drawable.ic_icn_temperature else 0),
                null, null, null)
        tvSecondStatus.text = device.humidityDecorated
        tvSecondStatus.setCompoundDrawables(dataDrawable(if (device.humidity != null) R.drawable.ic_icn_humidity else 0),
                null, null, null)
        tvConsumption.text = when {
            inProgress -> string(R.string.connection_to_system)
            !device.isDetected -> string(R.string.no_device)
            else -> device.type.nameFormatted
        }
        tvConsumption.setTextColor(color(R.color.gray7))
        swPower.isGone = true
        statusProgress.isVisible = inProgress
        tvBottomStatus.isVisible = showData
        tvBottomStatus.text = device.airQualityState.getName()
        tvBottomStatus.setTextColor(device.airQualityState.color)
        // The notification icon, tinted with the state colour, appears for HIGH_DIRTY and every
        // state declared after it in AirQualityState. This depends on the enum's declaration
        // order.
        tvBottomStatus.setCompoundDrawablesWithIntrinsicBounds(if (device.airQualityState.ordinal >= AirQualityState.HIGH_DIRTY.ordinal)
            tint(drawable(R.drawable.ic_notification), device.airQualityState.color) else null, null, null, null)

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding / 4,
                tvStatus.paddingRight, statusVerticalPadding / 4)
        // Quarter padding uses Int division, so 42px becomes 10px. The tighter rows leave room for
        // the bottom air quality line.
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding / 4,
                tvStatus.paddingRight, statusVerticalPadding / 4)
    }

    private fun updateAsSmartLock(device: SmartLock, hasAlarm: Boolean) {
        // Follows the same pattern as the plug: a per-serial busy flag plus a manager-wide one.
        val manager = DevicesManager.current().devices.firstOrNull { it is LockManager } as? LockManager?
        val inProgress = manager?.inProgress(device.serial) ?: false
        val anyInProgress = manager?.anyInProgress ?: false

        //visibility
        btnTrigger.isGone = true
        ivPhoto.isGone = true
        tvConsumption.isVisible = true
        swPower.isGone = !(device.isDetected && !inProgress)
        tvStatus.isGone = true
        tvSecondStatus.isGone = true

        //values
        swPower.isEnabled = if (anyInProgress || !ObjectManager.actualPanel.support(OperationType.CHANGE_DOOR_LOCK_STATE)) false else true
        // Sets lock-specific thumb and track tints on the shared power switch.
        swPower.setThumbTintList(colorStateList(R.color.smart_lock_switch_selector))
        swPower.setTrackTintList(colorStateList(R.color.smart_lock_switch_track_selector))
        swPower.setOnCheckedChangeListener(null)
        // Checked means locked; the listener is removed around this so a bind sends no broadcast.
        swPower.isChecked = device.isLock
        swPower.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }

        tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        // Connecting comes first, then undetected (unknown state), then the locked or unlocked
        // label.
        tvConsumption.text = string(
                when {
                    inProgress -> R.string.connection_to_system
                    !device.isDetected -> R.string.state_unknown
                    device.isLock -> R.string.state_lock
                    !device.isLock -> R.string.state_unlock
                    else -> R.string.smart_lock
                })
        // Lock labels use gray1 unless there is an alarm; the other types use gray7.
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray1))
        statusProgress.isVisible = inProgress
        tvBottomStatus.isGone = true

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
    }

    private fun updateAsIpCamera(bundle: BundleCameraLock?, ipCamera: IpCamera, hasAlarm: Boolean) {
        // The camera's own manager and the bundle manager are both checked.
        val manager = (DevicesManager.current().devices).firstOrNull { it is IpCameraManager } as IpCameraManager?
        val sqLoopManager = (DevicesManager.current().devices).firstOrNull { it is BundleIpLockManager } as BundleIpLockManager?
        val inProgress = (manager?.inProgress(ipCamera.serial ?: "") ?: false)
                || (bundle?.let { sqLoopManager?.inProgress(bundle.serial ?: "") })
                ?: false

        //visibility
        btnTrigger.isGone = true
        // The preview image and the progress dots are shown in turn, never both.
        ivPhoto.isGone = inProgress
        tvConsumption.isGone = true
        swPower.isGone = true
        tvStatus.isGone = true
        tvSecondStatus.isGone = true
        statusProgress.isVisible = inProgress

        //values
        ivPhoto.cancelCurrentTask()
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        // Loads the last stream frame; on error the image view falls back to the camera's stored
        // preview path.
        GulfStreamUtils.setImage(ivPhoto, ipCamera.lastStreamFrame, true, object : GulfStreamUtils.ImageCallListener() {
            override fun onError(result: ApiResult?) {
                super.onError(result)
                ivPhoto.setImage(ipCamera.existingPreviewPath)
            }
        })
        tvBottomStatus.isGone = true

        //positions
        tvStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(
                tvStatus.paddingLeft, statusVerticalPadding,
                tvStatus.paddingRight, statusVerticalPadding)
    }

    //visual options
    private fun updateIcon() {
        // Non-alarm devices count as having no alarm, which gives the gray icon.
        val hasAlarm = (baseDevice as? AlarmSensor)?.hasAlarm == true
        // The device image is used only in details mode; otherwise the type icon is shown, red on
        // alarm and gray7 if not.
        if (detailsMode && baseDevice.image != null) {
            GulfStreamUtils.setImage(ivIcon, baseDevice.image)
        } else {
            ivIcon.setImageDrawable(tintId(drawable(baseDevice.iconId), if (hasAlarm) R.color.red else R.color.gray7))
        }
    }

    /**
     * Cameras and bundles open live view before the ARM check, so they still open while an arm
     * operation is active; every other type is blocked then. Temperature, smart lock and switch
     * cards open nothing.
     */
    private fun onClick(v: View) {
        if (baseDevice.type == DeviceType.IP_CAMERA) {
            val ipCamera = baseDevice as IpCamera
            // If the context has no activity, the tap is dropped silently.
            showActivity(context.asActivity() ?: return, LiveActivity::class,
                    bundle("model" to ipCamera), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else if (baseDevice.type == DeviceType.BUNDLE_CAMERA_LOCK) {
            val model = baseDevice as BundleCameraLock
            // A bundle opens live view with its primary container as the model.
            showActivity(context.asActivity() ?: return, LiveActivity::class,
                    bundle("model" to model.primaryContainer), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else if ((currentPanel().deviceStore[DeviceType.ARM] as DeviceData).hasActiveOperation) {
            // Shown when the ARM entry in the current panel's device store reports an active
            // operation.
            AlertFragment.create().setMessage(R.string.device_card_is_unavailable).show(context.asActivity() ?: return)
        } else if (baseDevice.type == DeviceType.CAMERA) {
            val device = baseDevice as Camera
            // Photo sensor cameras go to the videos screen with their id, name and icon.
            findNavController(this).navigate(R.id.action_devices_to_videos,
                    VideosFragment.args(device.id, device.name, device.icon))
        } else if (baseDevice.type != DeviceType.TEMPERATURE && baseDevice.type != DeviceType.SMART_LOCK && baseDevice.type != DeviceType.SWITCH) {
            // All remaining types open the device details screen.
            findNavController(this).navigate(R.id.action_devices_to_device,
                    DeviceFragment.buildArgs(baseDevice))
        }
    }

    /**
     * Sends the new switch state as a local broadcast keyed by serial: power for plugs, lock for
     * locks. Other types send nothing.
     */
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (baseDevice.type == DeviceType.SMART_PLUG) {
            val device = baseDevice as SmartPlug
            context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")
                    .putExtra("serial", device.serial)
                    .putExtra("power", isChecked))
        } else if (baseDevice.type == DeviceType.SMART_LOCK) {
            val device = baseDevice as SmartLock
            context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
                    .putExtra("serial", device.serial)
                    .putExtra("lock", isChecked))
        }
    }

    /**
     * Id 0, which callers pass when there is no reading, gives no drawable; any other id is scaled
     * to 18dp high.
     */
    private fun dataDrawable(@DrawableRes id: Int): Drawable? {
        return if (id > 0) drawableByHeight(id, dpToPx(18f)) else null
    }
}
