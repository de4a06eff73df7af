/*
 * Shows small panel sections with one holder type, which is given the click callback; sameItems
 * keeps two sections with the same serial as one row.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.SmallPanelSectionHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel

class SmallPanelSectionsAdapter(
    context: Context,
    val onItemClick: (SmallPanelSectionViewModel) -> Unit
) : RecyclerArrayAdapter<SmallPanelSectionViewModel>(context, ArrayList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallPanelSectionHolder = SmallPanelSectionHolder(
        parent,
        onItemClick
    )

    /**
     * Equal serials return a list holding Payload.ALL, and different serials return null, whatever
     * else differs between the two view models.
     */
    override fun sameItems(oldItem: SmallPanelSectionViewModel, newItem: SmallPanelSectionViewModel): List<UiConstants.Payload>? = if (oldItem.serial == newItem.serial) {
        listOf(UiConstants.Payload.ALL)
    } else {
        null
    }
}
