package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.DeviceHolder
import com.dordatec.gulfstream.adapters.holders.DevicesFooterHolder
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants

/**
 * Rows of the devices screen: one DeviceHolder per device and, under them, the footer that tells
 * what the main screen shows and opens its configuration.
 */
class DevicesAdapter(
    context: Context,
    items: MutableList<BaseDevice>,
    private val onConfigPinnedClick: () -> Unit
) : HeaderArrayAdapter<BaseDevice, Any, Any>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        TYPE_FOOTER -> DevicesFooterHolder(parent, onConfigPinnedClick)
        else -> DeviceHolder(parent)
    }

    /**
     * A device is the same row when its type and serial match; it is then rebound whole.
     */
    override fun sameItems(oldItem: BaseDevice, newItem: BaseDevice): List<UiConstants.Payload>? =
        if (oldItem.type == newItem.type && oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null
}
