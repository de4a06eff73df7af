/*
 * Supplies arm rows backed by ArmHolder, and every holder shares one click callback.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ArmViewModel

class ArmsAdapter(context: Context, val onItemClick: (String) -> Boolean) : RecyclerArrayAdapter<ArmViewModel>(context, arrayListOf()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArmHolder {
        return ArmHolder(parent, onItemClick)
    }

    override fun sameItems(oldItem: ArmViewModel, newItem: ArmViewModel): List<UiConstants.Payload>? {
        // Items with equal serials count as the same arm and get a full ALL rebind; otherwise null
        // is returned.
        return if (oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null
    }
}
