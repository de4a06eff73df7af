/*
 * Binds an IP camera list row to an IpCameraViewModel and lays a loaded preview image over it.
 * Each update binds the model and resets the row to dark styling when no preview is cached for the
 * size used. It then starts a coroutine on the activity's lifecycle scope that loads the preview.
 * Only if that load returns a result does the row fade to a dim layer with white text and icons. A
 * press stores the shown preview bitmap in the shared bitmap cache before invoking the click
 * callback.
 */
package com.dordatec.gulfstream.adapters.holders

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.setFadeTextColor
import com.briletec.databinding.setFadeVisibility
import com.briletec.requests.ui.cancelLoad
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.tintId
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI
import com.briletec.utils.set
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AnimType
import com.dordatec.gulfstream.adapters.setSrcAnimate
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemIpCameraBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.server.requests.IconRequest
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.setIconAndAwait
import com.dordatec.gulfstream.viewmodels.IpCameraViewModel
import kotlinx.coroutines.Job

class IpCameraHolder(parent: ViewGroup, private val onItemClick: (BaseDevice) -> Unit) : BindingHolder<ItemIpCameraBinding>(parent, R.layout.item_ip_camera) {

    /**
     * Preview load for the current item; updateAll cancels and replaces it on every bind.
     */
    private var imageJob: Job? = null

    init {
        MaterialPressAnimator(binding.btnDevice, autoActivate = true, onClick = {
            // Hand the current preview to the live screen so it can show it while loading
            (binding.ivPreview.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                CacheManager.bitmapCache["com.dordatec.gulfstream.screens.ipcameras.LiveActivity.KEY_PREVIEW"] = bitmap
            }
            onItemClick(model.data)
            false
        })
    }

    /**
     * Casts the bound item on each access, so an item of another type throws ClassCastException.
     */
    private val model get() = item as IpCameraViewModel

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Partial updates redraw only when the ALL payload is present; other payloads leave the
        // row as it is.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()

        val preview = model.preview
        val maxSize = getDp(120)
        // The request is built only for its cache key, at the same 120 dp size the later load
        // uses; a null preview gives no request.
        val request = preview?.let { IconRequest(preview).apply { setSize(maxSize, 0, false) } }

        // A missing or uncached preview resets the row without animation. A cached preview skips
        // the reset so a rebind does not flash dark text before the white overlay returns.
        if (request == null || !CacheManager.containsKey(request.cacheKey)) {
            binding.ivDim.setFadeVisibility(false, false, null)
            binding.tvName.setFadeTextColor(color(R.color.black_pearl), false, null)
            binding.tvError.setFadeTextColor(color(R.color.raven), false, null)

            binding.ivIcon.setImageDrawable(model.icon)
            binding.ivMotion.setImageDrawable(drawable(R.drawable.ic_run_human).tintId(R.color.black_pearl))

            // These views just got drawables set directly, so the tag used by setSrcAnimate is
            // cleared as well.
            binding.ivIcon.setTag(R.string.src_animation_target, null)
            binding.ivMotion.setTag(R.string.src_animation_target, null)
        }

        // Cancelling first stops an earlier item's load from applying white styling to a recycled
        // row. If the context is not an activity, imageJob becomes null and no preview loads.
        imageJob?.cancel()
        imageJob = context.asActivity()?.lifecycleScope?.launchUI {
            binding.ivPreview.cancelLoad()
            // A null result ends the coroutine and keeps whatever styling the row already has.
            binding.ivPreview.setIconAndAwait(model.preview, size = maxSize) ?: return@launchUI

            binding.ivDim.setFadeVisibility(true, null, null)
            binding.tvName.setFadeTextColor(color(R.color.white), null, null)
            binding.tvError.setFadeTextColor(color(R.color.white), null, null)

            setSrcAnimate(binding.ivIcon, drawable(R.drawable.ic_dev_camera).tintId(R.color.white), "2131231057_2131099992", AnimType.FADE)
            setSrcAnimate(binding.ivMotion, drawable(R.drawable.ic_run_human).tintId(R.color.white), "2131231057_2131099992", AnimType.FADE)
        }
    }
}
