/*
 * Renders one pinned device card in a list item and turns taps on it into navigation or switch
 * broadcasts. Both update entry points funnel into updateDevice, which resets the shared views,
 * fills icon and name, then dispatches on device.type to one renderer per kind. Each renderer
 * decides the visibility of the state, date, error, progress, switch and photo views, and most
 * derive a busy flag from the matching manager in DevicesManager.current().devices plus the
 * optional isAwaited callback. updateDevice fills the error text only after the renderer has run,
 * because it reads the error visibility the renderer chose.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.font
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tint
import com.briletec.ui.utils.tintId
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.asActivity
import com.briletec.utils.bundle
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPinnedDeviceBinding
import com.dordatec.gulfstream.fragments.DeviceFragment
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.GasLeakSensor
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.SmokeSensor
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DeviceType.AIR_QUALITY_SENSOR
import com.dordatec.gulfstream.models.devices.DeviceType.ARM
import com.dordatec.gulfstream.models.devices.DeviceType.BUNDLE_CAMERA_LOCK
import com.dordatec.gulfstream.models.devices.DeviceType.CAMERA
import com.dordatec.gulfstream.models.devices.DeviceType.GAS_LEAK
import com.dordatec.gulfstream.models.devices.DeviceType.IP_CAMERA
import com.dordatec.gulfstream.models.devices.DeviceType.SMART_LOCK
import com.dordatec.gulfstream.models.devices.DeviceType.SMART_PLUG
import com.dordatec.gulfstream.models.devices.DeviceType.SMOG
import com.dordatec.gulfstream.models.devices.DeviceType.TEMPERATURE
import com.dordatec.gulfstream.models.devices.DeviceType.WATER_LEAK
import com.dordatec.gulfstream.models.devices.SmartPlug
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
import com.dordatec.gulfstream.models.devices.manager.TemperatureManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.utils.colorStateList
import com.dordatec.gulfstream.utils.GulfStreamUtils
import java.io.Serializable

/**
 * @param isAwaited if it returns true, the progress is shown even when the device manager reports no progress for the device
 */
class PinnedDeviceHolder(parent: ViewGroup, private val isAwaited: (() -> Boolean?)? = null) : BindingHolder<ItemPinnedDeviceBinding>(parent, R.layout.item_pinned_device) {

    /**
     * The listeners are attached once per holder; the plug and lock renderers detach and reattach
     * the switch listener each time they set the checked state.
     */
    init {
        binding.switchLock.setOnCheckedChangeListener(this::onCheckedChanged)
        binding.group.setOnClickListener(this::onItemClick)
    }


    /**
     * A full bind always re-renders; an item that is not a BaseDevice throws ClassCastException
     * here.
     */
    override fun update(item: Any) {
        super.update(item)
        updateDevice(item as BaseDevice)
    }

    /**
     * A partial bind re-renders only when the payloads include ALL; any other payload leaves the
     * views as they were after super.update.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateDevice(item as BaseDevice)
        }
    }


    /**
     * Holders are reused, so every view a renderer may change is reset here or by each renderer
     * itself.
     */
    private fun updateDevice(device: BaseDevice): Unit = with(binding) {
        // The bundle label starts hidden because only updateAsBundleCameraLock turns it on.
        tvCameraLockBundle.visibility = View.GONE

        // An item without a serial is an empty slot: text views go INVISIBLE so the card keeps its
        // size, progress and photo go GONE, and no type renderer runs.
        if (device.serial == null) {
            group.visibility = View.INVISIBLE
            ivIcon.visibility = View.INVISIBLE
            tvName.visibility = View.INVISIBLE
            tvError.visibility = View.INVISIBLE
            tvState.visibility = View.INVISIBLE
            switchLock.visibility = View.INVISIBLE
            tvDate.visibility = View.INVISIBLE
            progress.visibility = View.GONE
            ivPhoto.visibility = View.GONE
            return
        } else {
            group.visibility = View.VISIBLE
            ivIcon.visibility = View.VISIBLE
            tvName.visibility = View.VISIBLE
        }

        val alarmDevice = device as? AlarmSensor
        // The icon is red only when the device is an AlarmSensor whose hasAlarm is true; any other
        // device, or no alarm, gives gray7.
        ivIcon.setImageDrawable(drawable(device.iconId).tintId(if (alarmDevice?.hasAlarm == true) R.color.red else R.color.gray7))
        tvName.text = device.label

        // The photo starts hidden because only the IP camera renderer shows it.
        ivPhoto.visibility = View.GONE

        // Each branch casts to the class that matches the type, so a type and class that disagree
        // throw ClassCastException. Types not listed get only the icon and name set above.
        when (device.type) {
            TEMPERATURE, WATER_LEAK -> updateAsTemperature(device as Temperature, alarmDevice)
            GAS_LEAK -> updateAsGasLeakSensor(device as GasLeakSensor, alarmDevice)
            SMOG -> updateAsSmogSensor(device as SmokeSensor)
            SMART_PLUG -> updateAsSmartPlug(device as SmartPlug)
            AIR_QUALITY_SENSOR -> updateAsAirSensor(device as AirQualitySensor)
            BUNDLE_CAMERA_LOCK -> updateAsBundleCameraLock(device as BundleCameraLock)
            SMART_LOCK -> updateAsSmartLock(device as SmartLock)
            IP_CAMERA -> updateAsIpCamera(device as IpCamera)
            CAMERA -> updateAsPhotoSensor(device as Camera)
            else -> {
                // do nothing
            }
        }

        // For example, an undetected smart lock shows state_unknown, and a temperature sensor with
        // no reading shows no_device.
        if (tvError.visibility == View.VISIBLE) {
            tvError.text = context.getString(if (device.type == SMART_LOCK) R.string.state_unknown else R.string.no_device)
        }
    }


    /**
     * Serves both temperature and water leak sensors, which share the Temperature model but differ
     * in the subtitle.
     */
    private fun updateAsTemperature(temperature: Temperature, alarmSensor: AlarmSensor?) = with(binding) {
        switchLock.visibility = View.GONE

        // The expression parses as (manager flag ?: false) || (isAwaited result ?: false), so a
        // missing manager or a null callback result counts as not busy.
        val inProgress = (DevicesManager.current().devices.filterIsInstance<TemperatureManager>().firstOrNull()?.inProgress(temperature.serial) ?: false) || isAwaited?.invoke() ?: false
        // Example: not busy with degrees null gives tvState INVISIBLE, tvDate VISIBLE and tvError
        // VISIBLE; when busy, only the progress shows.
        tvState.visibility = if (!inProgress && temperature.degrees != null) View.VISIBLE else View.INVISIBLE
        tvDate.visibility = if (!inProgress) View.VISIBLE else View.INVISIBLE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvError.visibility = if (!inProgress && temperature.degrees == null) View.VISIBLE else View.GONE

        if (tvState.visibility == View.VISIBLE) {
            tvState.text = temperature.formatted()
        }

        // For water leak the subtitle comes from the alarm state; when the device is not an
        // AlarmSensor, the date text is left as it was.
        when (temperature.type) {
            WATER_LEAK -> {
                if (alarmSensor != null) {
                    tvDate.text = string(if (alarmSensor.hasAlarm) R.string.has_leak else R.string.has_no_leak)
                }
            }
            else -> {
                tvDate.text = string(R.string.temperature_device)
            }
        }

        // The colour, font and drawable are reset because the air sensor renderer changes all
        // three on the same reused view.
        tvDate.setTextColor(ContextCompat.getColor(context, R.color.gray7))
        tvDate.typeface = font(R.font.roboto_regular)
        tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Unlike the temperature path, there is no busy check, so progress and error are always
     * hidden; the subtitle text is set while the view stays INVISIBLE.
     */
    private fun updateAsGasLeakSensor(gasLeakSensor: GasLeakSensor, alarmSensor: AlarmSensor?) = with(binding) {
        switchLock.visibility = View.GONE
        progress.visibility = View.GONE
        tvError.visibility = View.GONE
        tvState.visibility = if (gasLeakSensor.degrees != null) View.VISIBLE else View.INVISIBLE
        if (tvState.visibility == View.VISIBLE) {
            tvState.text = gasLeakSensor.formatted()
        }
        tvDate.visibility = View.INVISIBLE
        tvDate.text = string(R.string.gas_sensor)
        tvDate.setTextColor(color(R.color.gray7))
        tvDate.typeface = font(R.font.roboto_regular)
        tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Works like the gas leak renderer, with the smog subtitle.
     */
    private fun updateAsSmogSensor(smokeSensor: SmokeSensor) = with(binding) {
        switchLock.visibility = View.GONE
        progress.visibility = View.GONE
        tvError.visibility = View.GONE
        tvState.visibility = if (smokeSensor.degrees != null) View.VISIBLE else View.INVISIBLE
        if (tvState.visibility == View.VISIBLE) {
            tvState.text = smokeSensor.formatted()
        }
        tvDate.visibility = View.INVISIBLE
        tvDate.text = string(R.string.smog_sensor)
        tvDate.setTextColor(color(R.color.gray7))
        tvDate.typeface = font(R.font.roboto_regular)
        tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun updateAsSmartPlug(plug: SmartPlug) = with(binding) {
        // A missing SmartPlugManager makes the manager flag false, so only isAwaited can show the
        // progress.
        val manager = DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()
        val inProgress = (manager?.inProgress(plug.serial) ?: false) || isAwaited?.invoke() ?: false

        // The switch shows only for a detected plug that is not busy; otherwise it is INVISIBLE
        // and keeps its space.
        switchLock.visibility = if (!inProgress && plug.isDetected) View.VISIBLE else View.INVISIBLE
        // Removing the listener before setting isChecked keeps this change made by code from
        // reaching onCheckedChanged and broadcasting a power change the user never asked for.
        switchLock.setOnCheckedChangeListener(null)
        switchLock.isChecked = plug.isPower
        switchLock.setOnCheckedChangeListener(this@PinnedDeviceHolder::onCheckedChanged)
        // Plug and lock use different switch colours on the same view, so each renderer sets its
        // own tint lists every time.
        switchLock.thumbTintList = colorStateList(R.color.smart_plug_switch_selector)
        switchLock.trackTintList = colorStateList(R.color.smart_plug_switch_track_selector)
        tvState.visibility = View.INVISIBLE
        tvDate.visibility = if (!inProgress && plug.isDetected) View.VISIBLE else View.INVISIBLE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        // The error shows only for an undetected plug when nothing is in progress; the on or off
        // text is still written to the hidden date view.
        tvError.visibility = if (!inProgress && !plug.isDetected) View.VISIBLE else View.GONE
        tvDate.text = string(if (plug.isPower) R.string.on else R.string.off)
        tvDate.setTextColor(color(R.color.gray7))
        tvDate.typeface = font(R.font.roboto_regular)
        tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * The air sensor puts temperature in tvState and the air quality level in tvDate, styled with
     * the level's own colour.
     */
    private fun updateAsAirSensor(sensor: AirQualitySensor) = with(binding) {
        switchLock.visibility = View.GONE
        val inProgress = (DevicesManager.current().devices.filterIsInstance<AirSensorManager>().firstOrNull()?.inProgress(sensor.serial) ?: false) || isAwaited?.invoke() ?: false
        tvState.visibility = if (!inProgress && sensor.temperature != null) View.VISIBLE else View.INVISIBLE
        tvDate.visibility = if (!inProgress && sensor.airQuality != null) View.VISIBLE else View.INVISIBLE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        // The error here depends on isDetected, not on missing readings, so a detected sensor with
        // no values shows neither text nor error.
        tvError.visibility = if (!inProgress && !sensor.isDetected) View.VISIBLE else View.GONE

        if (tvState.visibility == View.VISIBLE) {
            tvState.text = sensor.temperatureDecorated
        }

        tvDate.text = sensor.airQualityState.getName()
        tvDate.setTextColor(sensor.airQualityState.color)
        tvDate.typeface = font(R.font.roboto_medium)
        // The warning icon appears for HIGH_DIRTY and any state that compares above it, tinted
        // with that state's colour; lower states clear the left drawable.
        tvDate.setCompoundDrawablesWithIntrinsicBounds(if (sensor.airQualityState >= AirQualityState.HIGH_DIRTY) {
            drawable(R.drawable.ic_notification).tint(sensor.airQualityState.color)
        } else {
            null
        }, null, null, null)
    }

    /**
     * The bundle is busy when its camera, its lock or the isAwaited callback reports work in
     * progress.
     */
    private fun updateAsBundleCameraLock(bundle: BundleCameraLock) = with(binding) {
        switchLock.visibility = View.GONE
        val cameraManager = DevicesManager.current().devices.filterIsInstance<IpCameraManager>().firstOrNull()
        val lockManager = DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()
        // The camera check uses the primary container's serial; when that is missing, the manager
        // is asked about an empty string.
        val inCameraProgress = cameraManager?.inProgress(bundle.primaryContainer?.serial ?: "") ?: false
        // The lock manager is consulted only when the camera is not busy, since one busy flag is
        // enough to show the progress.
        val inLockProgress = if (inCameraProgress) false else lockManager?.inProgress(bundle.serial ?: "") ?: false
        val inProgress = inCameraProgress || inLockProgress || isAwaited?.invoke() ?: false
        tvState.visibility = View.INVISIBLE
        tvDate.visibility = View.INVISIBLE
        tvCameraLockBundle.visibility = if (!inProgress) View.VISIBLE else View.INVISIBLE
        tvError.visibility = View.GONE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    /**
     * The switch shows the lock state (checked means locked) and is the control that changes it.
     */
    private fun updateAsSmartLock(smartLock: SmartLock) = with(binding) {
        val inProgress = (DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull()?.inProgress(smartLock.serial) ?: false) || isAwaited?.invoke() ?: false
        switchLock.visibility = if (!inProgress && smartLock.isDetected) View.VISIBLE else View.INVISIBLE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvDate.visibility = if (!inProgress) View.VISIBLE else View.INVISIBLE
        tvState.visibility = View.INVISIBLE
        switchLock.thumbTintList = colorStateList(R.color.smart_lock_switch_selector)
        switchLock.trackTintList = colorStateList(R.color.smart_lock_switch_track_selector)
        switchLock.setOnCheckedChangeListener(null)
        switchLock.isChecked = smartLock.isLock
        switchLock.setOnCheckedChangeListener(this@PinnedDeviceHolder::onCheckedChanged)
        // Enabled only when a LockManager exists and reports totalInProgress false, and the panel
        // supports CHANGE_DOOR_LOCK_STATE. With no LockManager the comparison null == false gives
        // false, so the switch is disabled.
        switchLock.isEnabled = DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull()?.totalInProgress == false && ObjectManager.actualPanel.support(OperationType.CHANGE_DOOR_LOCK_STATE)
        // When the error shows, updateDevice sets its text to state_unknown instead of no_device.
        tvError.visibility = if (!smartLock.isDetected && !inProgress) View.VISIBLE else View.GONE
        // Detection takes priority: an undetected lock reads no_device even if isLock is true.
        tvDate.text = string(
                if (!smartLock.isDetected) {
                    R.string.no_device
                } else if (smartLock.isLock) {
                    R.string.state_lock
                } else {
                    R.string.state_unlock
                }
        )
        tvDate.setTextColor(color(R.color.gray7))
        tvDate.typeface = font(R.font.roboto_regular)
        tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * The IP camera card shows a preview frame instead of text; progress reflects only the camera
     * manager and isAwaited.
     */
    private fun updateAsIpCamera(ipCamera: IpCamera) = with(binding) {
        val inProgress = (DevicesManager.current().devices.filterIsInstance<IpCameraManager>().firstOrNull()?.inProgress(ipCamera.serial ?: "") ?: false) || isAwaited?.invoke() ?: false
        switchLock.visibility = View.GONE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvDate.visibility = View.INVISIBLE
        tvState.visibility = View.INVISIBLE
        // The error shows for an offline camera unless a load is already running, and the photo
        // takes the error's place whenever the error is hidden.
        tvError.visibility = if (!ipCamera.isOnline && ipCamera.loadState != LoadState.IN_PROGRESS) View.VISIBLE else View.GONE
        ivPhoto.visibility = if (tvError.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // The previous image request on this reused view is cancelled before a new one starts, so
        // a late result for another item should not land here.
        ivPhoto.cancelCurrentTask()
        // The last stream frame is requested first; if that call fails, the callback falls back to
        // the stored preview path.
        GulfStreamUtils.setImage(ivPhoto, ipCamera.lastStreamFrame, true, object : GulfStreamUtils.ImageCallListener() {
            override fun onError(result: ApiResult) {
                super.onError(result)
                ivPhoto.setImage(ipCamera.existingPreviewPath)
            }
        })
    }

    /**
     * Unlike the other renderers, a missing reading hides tvState with GONE rather than INVISIBLE;
     * a null camera type throws on the !! below.
     */
    private fun updateAsPhotoSensor(camera: Camera) = with(binding) {
        switchLock.visibility = View.GONE
        tvState.visibility = if (camera.degrees != null) View.VISIBLE else View.GONE
        if (tvState.visibility == View.VISIBLE) {
            tvState.text = camera.formattedDegrees()
        }
        tvDate.visibility = View.VISIBLE
        tvDate.text = camera.type!!.nameFormatted

        val manager = DevicesManager.current().devices
            .filterIsInstance<PhotoSensorManager>()
            .firstOrNull()
        val inProgress =
            (manager?.inProgress(camera.serial) ?: false) || isAwaited?.invoke() ?: false

        // This overrides the VISIBLE set above, hiding the subtitle while the photo sensor is
        // busy.
        tvDate.visibility = if (!inProgress) View.VISIBLE else View.INVISIBLE
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvError.visibility = View.GONE
    }

    /**
     * Photo sensor cameras open the videos screen, IP cameras and bundles open LiveActivity, and
     * all other devices open the device screen unless an arm operation is running.
     */
    private fun onItemClick(v: View) {
        val device = item as? BaseDevice ?: return
        if (device.type == CAMERA) {
            val camera = device as? Camera ?: return
            findNavController().navigate(R.id.action_main_to_videos, VideosFragment.args(camera.id, camera.name, camera.icon))
            return
        }

        if (device.type == IP_CAMERA) {
            val activity = context.asActivity() ?: return
            // LiveActivity gets the device under the "model" key; when the context does not
            // resolve to an activity, the tap is ignored.
            activity.showActivity(LiveActivity::class, bundle("model" to device), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else if (device.type == BUNDLE_CAMERA_LOCK) {
            val activity = context.asActivity() ?: return
            // For a bundle, the primary container is passed as the model, not the bundle itself.
            activity.showActivity(LiveActivity::class, bundle("model" to (device as BundleCameraLock).primaryContainer), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else if (currentPanel().deviceStore[ARM]!!.hasActiveOperation) {
            AlertFragment.create().setMessage(R.string.device_card_is_unavailable).show(context as Activity)
        } else {
            Navigation.findNavController(itemView).navigate(R.id.action_main_to_device, DeviceFragment.buildArgs(device))
        }
    }

    /**
     * Switch changes are turned into local broadcasts for smart locks and smart plugs; any other
     * type is ignored. Because the renderers detach this listener while setting isChecked, only
     * taps by the user reach it.
     */
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (item !is BaseDevice) {
            return
        } else if ((item as? BaseDevice)?.type == SMART_LOCK) {
            // The whole lock object goes out as a Serializable extra, with the requested state
            // under "lock".
            context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS").putExtra("smartLock", item as SmartLock as Serializable).putExtra("lock", isChecked))
        } else if ((item as? BaseDevice)?.type == SMART_PLUG) {
            // The plug is identified by its serial alone, with the requested state under "power".
            context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS").putExtra("serial", (item as SmartPlug).serial).putExtra("power", isChecked))
        }
    }
}
