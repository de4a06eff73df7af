/*
 * Lists panels in an adapter that starts empty, matches rows by id and gives each holder the click
 * callback that receives a Panel.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PanelHolder
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.PanelViewModel

class PanelsAdapter(context: Context, val onItemClick: (Panel) -> Unit) :
        RecyclerArrayAdapter<PanelViewModel>(context, arrayListOf()) {

    /**
     * Only the id is checked: for a matching id it returns a list holding just ALL, and for any
     * other pair it returns null.
     */
    override fun sameItems(oldItem: PanelViewModel, newItem: PanelViewModel): List<UiConstants.Payload>? {
        return if (oldItem.id == newItem.id) {
            listOf(UiConstants.Payload.ALL)
        } else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelHolder {
        return PanelHolder(parent, onItemClick)
    }
}
