/*
 * Lists pinned devices from the given list, treating two devices as the same row when both type
 * and serial match. It hands the optional isAwaited lambda unchanged to every holder.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PinnedDeviceHolder
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants

class PinnedDevicesAdapter(context: Context,
                           items: ArrayList<BaseDevice>,
                           private val isAwaited: (() -> Boolean?)? = null) :
        RecyclerArrayAdapter<BaseDevice>(context, items) {
    /**
     * Comparing the serial alone is not enough, because two devices count as the same only when
     * their type also matches.
     */
    override fun sameItems(oldItem: BaseDevice, newItem: BaseDevice): List<UiConstants.Payload>? {
        return if (oldItem.type == newItem.type && oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinnedDeviceHolder {
        return PinnedDeviceHolder(parent, isAwaited)
    }
}
