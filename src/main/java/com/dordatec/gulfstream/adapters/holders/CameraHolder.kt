/*
 * Binds one camera entry of a list, showing its preview, status overlays and an arm switch. A full
 * update runs updateAll, which chooses the layout by device type (a bundle falls back to its
 * primary container), then loadImage. loadImage picks a cached IP preview or the camera preview,
 * and their listeners set the play icon and the no-signal colours. The switch sends an arm status
 * through ArmManager when IP lock bundles exist, and otherwise calls the constructor callback.
 * Tapping opens the videos screen or LiveActivity, while model_changed is true only during
 * update(item) and lets loadImage clear a stale bitmap.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.navigation.navigateForResult
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI
import com.briletec.utils.set
import com.ironwaterstudiolegacy.server.callbacks.SimpleCallListener
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemCameraBinding
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.BaseCamera
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import kotlinx.coroutines.GlobalScope

/**
 * onSwCameraClick gets the view model, the new switch state and the resolved IP camera, which is
 * null for non-IP devices.
 */
class CameraHolder(parent: ViewGroup, val onSwCameraClick: (cameraViewModel: CameraViewModel, lock: Boolean, ipCamera: IpCamera?) -> Any) : BindingHolder<ItemCameraBinding>(parent, R.layout.item_camera) {

    init {

        binding.btnToList.setOnClickListener {
            onItemClick(it)
        }
        binding.ivPhoto.setRefreshImageEnabled(false)
        // updateAll later casts ivProgress.drawable to ProgressDrawable, so this drawable must
        // stay installed.
        binding.ivProgress.setImageDrawable(ProgressDrawable(binding.ivProgress))
    }

    private val viewModel get() =  item as CameraViewModel
    /**
     * For a BundleCameraLock the camera is its primary container; the result is null when neither
     * the device nor the container is a BaseCamera.
     */
    private val baseCamera get() = viewModel.device as? BaseCamera ?: bundle?.primaryContainer as? BaseCamera
    private val camera get() = viewModel.device as? Camera
    private val ipCamera get() =  viewModel.device as? IpCamera ?: bundle?.primaryContainer as? IpCamera
    private val bundle get() = viewModel.device as? BundleCameraLock
    /**
     * True only inside update(item) when a different item is bound, so loadImage clears the old
     * picture and listeners treat the view as having no image.
     */
    private var model_changed = false

    override fun update(item: Any) {
        // Compared before super.update replaces this.item, otherwise the item would equal itself;
        // reset below so payload-driven loads keep the current picture.
        model_changed = item != this.item
        super.update(item)
        updateAll(item as Identifiable)
        model_changed = false
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Payload flags are checked independently, so one payload list can trigger several of
        // these steps.
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item as Identifiable)
        if (payloads.contains(UiConstants.Payload.PREVIEW)) loadImage()
        if (payloads.contains(UiConstants.Payload.SHOW_DISCOVERY)) showDiscovery()
    }

    private fun showDiscovery() = launchUI(GlobalScope) {
        // Once this tip id is recorded as completed, nothing is shown and no broadcast is sent.
        if (Settings.completedDiscovery.contains(DISCOVERY_BUNDLE_ARM)) return@launchUI

        // The anchor is the switch centre in window coordinates, e.g. a switch at (100, 200) sized
        // 60x40 gives (130, 220).
        val location = intArrayOf(0, 0)
        binding.swItem.getLocationInWindow(location)
        var point = PointF(location[0].toFloat(), location[1].toFloat())
        point.offset( binding.swItem.width / 2.0f, binding.swItem.height / 2.0f)

        asActivity(context)?.let {
            // return@let leaves only this block, so the success broadcast below is still sent when
            // another tip is already on screen.
            if (DiscoveryView.isDisplayedNow(it)) return@let
            asActivity(context)?.let { activity ->
                AppUtils.buildDiscovery(
                        activity,
                        R.string.discovery_bundle_arm,
                        DISCOVERY_BUNDLE_ARM,
                        textAlign = Layout.Alignment.ALIGN_NORMAL).show(point)
            }
        }

        asActivity(context)?.sendLocalBroadcast(Intent(ACTION_SHOW_DISCOVERY_SUCCESS).putExtra("type", DISCOVERY_BUNDLE_ARM))
    }

    private fun updateAll(item: Identifiable) {
        // Without a resolvable BaseCamera the row keeps its previous content.
        val camera = baseCamera ?: return

        GulfStreamUtils.setImage(binding.ivIcon, camera.icon)
        binding.tvName.text = camera.name
        binding.tvEmpty.visibility = View.GONE

        loadImage()

        when {
            // Non-IP cameras show none of the live overlays or the switch.
            camera is Camera -> {
                binding.ivPlay.visibility = View.GONE
                binding.tvNoSignal.visibility = View.GONE
                binding.vBackground.visibility = View.GONE
                binding.ivMotion.visibility = View.GONE
                binding.ivBundle.visibility = View.GONE
                binding.swItem.visibility = View.GONE
                binding.ivProgress.visibility = View.GONE
            }
            camera is IpCamera -> {
                binding.ivPlay.visibility = if (camera.isOnline) View.VISIBLE else View.GONE
                binding.tvNoSignal.visibility = if (camera.isOnline) View.GONE else View.VISIBLE
                // The dark backing view appears exactly when the no-signal label does.
                binding.vBackground.visibility = binding.tvNoSignal.visibility
                binding.btnToList.isEnabled = true
                binding.btnToList.isClickable = true

                binding.ivMotion.visibility = if(camera.isMotionDetectionOn && camera.isOnline) View.VISIBLE else View.GONE
                binding.ivBundle.visibility = if(bundle != null) View.VISIBLE else View.GONE

                // True only when a BundleIpLockManager exists and its data list is non-empty.
                val hasBundles = DevicesManager.current().devices.find { it is BundleIpLockManager }.let {
                    (it as? BundleIpLockManager)?.data?.value?.isNotEmpty() == true
                }

                val isItemChecked = viewModel.isItemChecked()

                // The switch can toggle the arming status only if the panel supports the required operation
                val showSwitchBundle = currentPanel().support(OperationType.CHANGE_ARMING_STATUS)
                        && !((!currentPanel().support(OperationType.ARM) || isItemChecked)
                        && (!currentPanel().support(OperationType.DISARM) || !isItemChecked))

                // Order matters: offline hides the switch, in-progress keeps its space but hides
                // it, and with bundles it shows only for a supported operation. Checked needs
                // DISARM and unchecked needs ARM, both with CHANGE_ARMING_STATUS, e.g. checked
                // with DISARM unsupported hides it. Without bundles support is ignored.
                binding.swItem.visibility = when {
                    !camera.isOnline -> View.GONE
                    viewModel.isInProgress() -> View.INVISIBLE
                    hasBundles && !showSwitchBundle -> View.GONE
                    else -> View.VISIBLE
                }
                binding.ivProgress.visibility = if (viewModel.isInProgress() && camera.isOnline) View.VISIBLE else View.GONE
                // The animation is started only when not already running; nothing here stops it.
                if (viewModel.isInProgress()) {
                    (binding.ivProgress.drawable as ProgressDrawable).let {
                        if (!it.isRunning) it.start()
                    }
                }
                // Detaching the listener first keeps the programmatic isChecked assignment from
                // firing onSwClick.
                binding.swItem.setOnCheckedChangeListener(null)
                binding.swItem.isChecked = isItemChecked
                binding.swItem.setOnCheckedChangeListener { _, isChecked ->
                    onSwClick(isChecked)
                }
            }
        }

    }

    /**
     * With bundles the switch arms or disarms through ArmManager, and nothing happens if no
     * ArmManager is registered; otherwise the choice goes to the constructor callback.
     */
    private fun onSwClick(isChecked: Boolean) {
        DevicesManager.current().devices.find { it is BundleIpLockManager }.let {
            val hasBundles = (it as? BundleIpLockManager)?.data?.value?.isNotEmpty() == true
            if (hasBundles) {
                // send new arm status
                val manager = DevicesManager.current().devices.find { it is ArmManager } as? ArmManager
                manager?.changeArmStatus(if (isChecked) ArmStatus.ARM else ArmStatus.DISARM)
            } else {
                onSwCameraClick(viewModel, isChecked, ipCamera)
            }
        }

    }

    private fun onItemClick(v: View) {
        // Disabling the view for 100 ms absorbs a second tap during navigation.
        v.isEnabled = false
        v.postDelayed( { v.isEnabled = true }, 100)
        (binding.ivPhoto.getMainImageView().drawable as BitmapDrawable?)?.bitmap?.let {
            // The bitmap currently shown is stored under this shared cache key before LiveActivity
            // is opened.
            CacheManager.bitmapCache["com.dordatec.gulfstream.screens.ipcameras.LiveActivity.KEY_PREVIEW"] = it
        }
        val c = camera
        val ipc = ipCamera
        // A Camera takes precedence; only devices resolving to an IpCamera open LiveActivity.
        if (c != null) {
            findNavController(this).navigateForResult(R.id.action_cameras_to_videos, 44, VideosFragment.args(c.id, c.name, c.icon))
        } else if (ipc != null) {
            asActivity(context)?.let {
                it.showActivity(LiveActivity::class, com.briletec.utils.bundle("model" to ipc), Intent.FLAG_ACTIVITY_CLEAR_TOP, 27)
            }
        }

    }

    private fun loadImage() {
        // Clearing first keeps the previous item's picture from showing while the new one loads.
        if (model_changed) {
            binding.ivPhoto.setImageBitmap(null)
        }
        // IP cameras with no last stream frame load the stored preview file; every other case,
        // including IP cameras with a frame, goes through loadCameraImage.
        if (ipCamera != null && ipCamera?.lastStreamFrame == null)  {
            loadIpCameraCachedPreview(!model_changed)
        } else loadCameraImage(!model_changed)
    }

    /**
     * hasImage picks white text on a gray1 backing over a picture, or gray11 text on a transparent
     * backing over an empty view.
     */
    fun updateNoSignalColor(hasImage: Boolean) {
        val color = ContextCompat.getColor(context, if (hasImage) R.color.white else R.color.gray11)

        binding.tvNoSignal.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(color))
        binding.tvNoSignal.setTextColor(color)
        val color1 = ContextCompat.getColor(context, if (hasImage) R.color.gray1 else android.R.color.transparent)
        binding.vBackground.setBackgroundColor(color1)
    }

    /**
     * wasImage false means nothing valid is shown yet, so onStart switches to the empty play icon
     * and no-image colours while loading.
     */
    fun loadIpCameraCachedPreview(wasImage: Boolean) {
        val ip = ipCamera ?: return

        val listener = object : SimpleCallListener() {
            override fun onStart() {
                super.onStart()
                if (!wasImage) {
                    binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                    updateNoSignalColor(false)
                }
            }

            override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                binding.ivPhoto.setImageBitmap(result.getData(Bitmap::class.java), false)
                binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_ip)
                updateNoSignalColor(true)
            }

            override fun onError(result: ApiResult) {
                super.onError(result)
                binding.ivPhoto.setImageBitmap(null)
                binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                updateNoSignalColor(false)
            }
        }
        // The listener reacts to loading existingPreviewPath into ivPhoto.
        binding.ivPhoto.setImage(ip.existingPreviewPath, listener)
    }

    /**
     * Loads camera.preview through GulfStreamUtils, with tvEmpty as the placeholder for plain
     * cameras.
     */
    private fun loadCameraImage(wasImage: Boolean) {
        val camera = baseCamera ?: return
        val listener = object : GulfStreamUtils.ImageCallListener() {
            override fun onStart() {
                super.onStart()
                if (!wasImage) {
                    binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                    if (camera is Camera) {
                        binding.tvEmpty.visibility = View.GONE
                    }
                    updateNoSignalColor(false)
                }
            }

            override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                if (camera is Camera) {
                    binding.tvEmpty.visibility = View.GONE
                }
                binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_ip)
                updateNoSignalColor(true)
            }

            override fun onError(result: ApiResult) {
                // An IP camera falls back to its cached preview, skipping the reset below; that
                // load's own onError clears the view if it also fails.
                if (camera is IpCamera) {
                    loadIpCameraCachedPreview(wasImage)
                    return
                }
                binding.ivPhoto.setImageBitmap(null)
                binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                if (camera is Camera) {
                    binding.tvEmpty.visibility = View.VISIBLE
                }
                updateNoSignalColor(false)
            }
        }
        // The third argument is passed as false, matching how ivPhoto.setImageBitmap is called
        // with false in loadIpCameraCachedPreview.
        GulfStreamUtils.setImage(binding.ivPhoto, camera.preview, false, listener)
    }

    companion object {
        /**
         * Used both as the key checked in Settings.completedDiscovery and as the "type" extra of
         * the broadcast.
         */
        private const val DISCOVERY_BUNDLE_ARM = 3
        /**
         * Broadcast locally after the arm-switch tip has been handled.
         */
        private const val ACTION_SHOW_DISCOVERY_SUCCESS = "com.dordatec.gulfstream.ACTION_SHOW_DISCOVERY_SUCCESS"
    }
}
