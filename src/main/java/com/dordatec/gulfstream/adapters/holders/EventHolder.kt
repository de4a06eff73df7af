/*
 * Binds one event to a list row, loads its avatar preview in the background and opens video for
 * the event when the row is tapped. A full rebind sets the data-binding model, hides the play
 * overlay and restarts the preview load. A tap chooses the IP-camera screen or the video screen,
 * depending on what the current panel supports. The icon's bounds also drive the timeline
 * decorations, through startY, height and offsetPx.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showSnackbar
import com.briletec.utils.asActivity
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEventBinding
import com.dordatec.gulfstream.decorations.InterruptLine
import com.dordatec.gulfstream.decorations.LeftOffset
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.screens.media.VideoActivity
import com.dordatec.gulfstream.utils.setIconAndAwait
import com.dordatec.gulfstream.viewmodels.EventViewModel

import kotlinx.coroutines.Job

class EventHolder(parent: ViewGroup) : BindingHolder<ItemEventBinding>(parent, R.layout.item_event), InterruptLine, LeftOffset {

    private val model get() = getItem() as EventViewModel

    /**
     * Holds the preview load for the item bound right now, so a rebind can cancel it.
     */
    private var previewJob: Job? = null

    /**
     * The timeline break starts 2dp above the icon. For example, with an icon top of 40px and 2dp
     * equal to 4px, startY is 36px.
     */
    override val startY get() = binding.ivIcon.top - dpToPx(2f)

    /**
     * Spans the icon plus 2dp on each side, so a 48px icon at 4px per 2dp gives 56px.
     */
    override val height get() = binding.ivIcon.height + dpToPx(2f) * 2

    /**
     * Centres the decoration horizontally on the icon.
     */
    override val offsetPx get() = binding.ivIcon.left + binding.ivIcon.width / 2

    init {
        binding.root.setOnClickListener { onClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()

        binding.ivPlay.isVisible = false
        // Cancelling first stops a slow load from an earlier item setting the play overlay on this
        // recycled row.
        previewJob?.cancel()
        // A null avatar leaves previewJob null and the overlay hidden; a context that is not an
        // activity launches nothing.
        previewJob = model.avatar?.let {
            context.asActivity()?.lifecycleScope?.launchUI {
                // Event type 24 carries a video clip, so the play overlay is shown once its preview loads
                binding.ivPlay.isVisible = binding.ivAvatar.setIconAndAwait(
                    model.avatar,
                    drawable(R.drawable.ic_dev_photo),
                    ImageView.ScaleType.CENTER,
                    color(R.color.french_gray)
                ) != null && model.data.type == 24
            }
        }
    }

    private fun onClick() {
        // IP-camera support is checked first, so a panel that supports both operations never
        // reaches the video branch.
        when {
            currentPanel().support(OperationType.GET_IP_CAMERAS) -> {
                context.asActivity()?.showActivity(
                    IpVideoActivity::class,
                    bundle(
                        "id" to model.data.content,
                        "eventId" to model.data.id
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    -1
                )
                // Marks the clip watched, then rebinds so the row shows the new state at once.
                model.data.videoClipWatched = true
                updateAll()
            }
            currentPanel().support(OperationType.WATCH_VIDEO) -> with(model) {
                VideoActivity.show(context, info, data.getSummary(context), data.content)
            }
            else -> context.asActivity()?.showSnackbar(context.getString(R.string.manage_is_unavailable))
        }
    }
}
