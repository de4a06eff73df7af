/*
 * Backs a list of device rows mixed with a header row and an info row, where pinned devices sit
 * ahead of the info row. Tapping a device's action calls onActionClick, which builds a reordered
 * list, flips the device's isPinned flag and updates the info row's pinnedAtLeastOne flag. It then
 * hands the new list to animateTo and notifies every row with the STATE and POSITIONS payloads.
 * The pin limit is read from the current panel each time it is needed.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.ConfigPinDeviceHolder
import com.dordatec.gulfstream.adapters.holders.HeadInfoHolder
import com.dordatec.gulfstream.adapters.holders.PinDeviceInfoHolder
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel

class ConfigPinDevicesAdapter(
        context: Context, items: List<Any>,
        private val dragAndDropClickListener: View.OnClickListener)
    : RecyclerArrayAdapter<Any>(context, items) {
    companion object {
        const val TYPE_DEVICE = 2
        const val TYPE_HEAD = 0
        const val TYPE_INFO = 1
    }

    /**
     * Read afresh from currentPanel() on every access, so the limit in force is the one the panel
     * has at the moment of each pin attempt.
     */
    private val maxPinnedCount: Int
        get() = currentPanel().maxPinnedDevices

    /**
     * Counts only device rows whose isPinned flag is true; header and info rows never count.
     */
    private val currentPinnedCount: Int
        get() = items.count { (it as? ConfigPinDeviceViewModel)?.isPinned == true }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is ConfigPinDeviceViewModel -> TYPE_DEVICE
            item is HeadInfoViewModel -> TYPE_HEAD
            else -> TYPE_INFO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        // Device rows get this adapter's onActionClick to toggle pinning, and the caller's
        // listener for drag and drop.
        TYPE_DEVICE -> ConfigPinDeviceHolder(parent, ::onActionClick, dragAndDropClickListener)
        TYPE_HEAD -> HeadInfoHolder(parent)
        else -> PinDeviceInfoHolder(parent)
    }

    private fun onActionClick(model: ConfigPinDeviceViewModel) {
        when (model?.isPinned) {
            true -> {//unpin
                // Unpinning removes the device by serial and appends it at the end, e.g. [head, A,
                // B, info, C] with A unpinned becomes [head, B, info, C, A].
                val list = items.filter { (it as? ConfigPinDeviceViewModel)?.device?.serial != model.device.serial }.toMutableList().also { tmp ->
                    model.isPinned = false
                    tmp.add(model)
                }
                // Recomputed from the new list, because other devices may still be pinned after
                // this one is unpinned.
                items.filterIsInstance<PinDeviceInfoViewModel>().firstOrNull()?.pinnedAtLeastOne = list.any { (it as? ConfigPinDeviceViewModel)?.isPinned == true }
                animateTo(list)
            }
            false -> {//pin
                // When the pinned count has reached the panel limit, an alert is shown and the
                // list is left unchanged.
                if (currentPinnedCount == maxPinnedCount) {
                    context.showDialog(
                            AlertFragment::class,
                            AlertFragment.args("", messageRes = R.string.you_added_max_pinned_count_info),
                            buildTag(AlertFragment::class))
                    return
                }

                // The index is taken before the device is removed, and the device is inserted
                // there, e.g. pinning C in [head, A, info, C] gives index 2 and the list [head, A,
                // C, info].
                val pinnedIndex = items.indexOfFirst { it is PinDeviceInfoViewModel }
                val list = items.filter { (it as? ConfigPinDeviceViewModel)?.device?.serial != model.device.serial }.toMutableList().also { tmp ->
                    model.isPinned = true
                    tmp.add(pinnedIndex, model)
                }
                items.filterIsInstance<PinDeviceInfoViewModel>().firstOrNull()?.pinnedAtLeastOne = true
                animateTo(list)
            }
            null -> return
        }
        // Every row is notified twice, once per payload, after the new order has been handed to
        // animateTo.
        notifyItemRangeChanged(0, itemCount, UiConstants.Payload.STATE)
        notifyItemRangeChanged(0, itemCount, UiConstants.Payload.POSITIONS)
    }
}
