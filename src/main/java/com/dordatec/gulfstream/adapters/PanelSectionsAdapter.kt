/*
 * Lists panel sections in a RecyclerArrayAdapter that starts with an empty list, matches rows by
 * id and uses one holder type for every row.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PanelSectionHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.PanelSectionViewModel

class PanelSectionsAdapter(context: Context) :
        RecyclerArrayAdapter<PanelSectionViewModel>(context, arrayListOf()) {

    /**
     * Returns a single ALL payload when the ids match and null otherwise, so rows with the same id
     * and changed content still give the same result here.
     */
    override fun sameItems(oldItem: PanelSectionViewModel, newItem: PanelSectionViewModel): List<UiConstants.Payload>? {
        return if (oldItem.id == newItem.id) {
            listOf(UiConstants.Payload.ALL)
        } else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelSectionHolder {
        return PanelSectionHolder(parent)
    }
}
