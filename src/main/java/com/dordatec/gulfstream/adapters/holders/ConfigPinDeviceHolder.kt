/*
 * Shows one device row in a pinned-device setup list and plays the lift and settle animations when
 * it is dragged and dropped. Pressing the drag handle passes the whole row to the drag-and-drop
 * click listener, while the action icon passes the bound view model to onActionClick. Partial
 * updates rebind only for the POSITIONS payload, not ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.DragAndDropHandler
import com.dordatec.gulfstream.databinding.ItemConfigPinDeviceBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel

class ConfigPinDeviceHolder(
        parent: ViewGroup,
        onActionClick: (ConfigPinDeviceViewModel) -> Unit,
        dragAndDropClickListener: View.OnClickListener)
    : BindingHolder<ItemConfigPinDeviceBinding>(parent, R.layout.item_config_pin_device), DragAndDropHandler {

    companion object {
        /**
         * Length in milliseconds of each drag and drop animator.
         */
        private const val DRAG_AND_DROP_ANIM_DURATION = 200
    }

    private val dragAndDropTouchListener = View.OnTouchListener { _, event ->
        if (event?.action == MotionEvent.ACTION_DOWN) {
            dragAndDropClickListener.onClick(itemView)
            return@OnTouchListener true
        }
        return@OnTouchListener false
    }

    init {
        binding.ivIconConfigAction.setOnClickListener { onActionClick(binding.viewModel) }
        binding.btnDragAndDrop.setOnTouchListener(dragAndDropTouchListener)
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.POSITIONS)) updateAll()
    }

    override fun drag() {
        // Shrinks the content to 95% and raises it to 4 dp elevation; the three animators run
        // together over 200 ms.
        ObjectAnimator.ofFloat(binding.clContent, "scaleX", 1f, .95f).apply { duration = DRAG_AND_DROP_ANIM_DURATION.toLong() }.start()
        ObjectAnimator.ofFloat(binding.clContent, "scaleY", 1f, .95f).apply { duration = DRAG_AND_DROP_ANIM_DURATION.toLong() }.start()
        ObjectAnimator.ofFloat(binding.clContent, "elevation", 0f, dpToPx(4f).toFloat()).apply { duration = DRAG_AND_DROP_ANIM_DURATION.toLong() }.start()
    }

    override fun drop() {
        // Exact reverse of drag, from 95% back to full size and from 4 dp down to no elevation.
        ObjectAnimator.ofFloat(binding.clContent, "scaleX", .95f, 1f).apply { duration = DRAG_AND_DROP_ANIM_DURATION.toLong() }.start()
        ObjectAnimator.ofFloat(binding.clContent, "scaleY", .95f, 1f).apply { duration = DRAG_AND_DROP_ANIM_DURATION.toLong() }.start()
        ObjectAnimator.ofFloat(binding.clContent, "elevation", dpToPx(4f).toFloat(), 0f).apply { duration = DRAG_AND_DROP_ANIM_DURATION.toLong() }.start()
    }

    private fun updateAll() {
        // Reads the holder's item rather than a parameter, so it depends on the value super.update
        // has just set.
        binding.viewModel = item as ConfigPinDeviceViewModel?
        binding.executePendingBindings()
    }
}
