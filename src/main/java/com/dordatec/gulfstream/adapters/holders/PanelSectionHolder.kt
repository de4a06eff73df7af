/*
 * Displays one PanelSectionViewModel in the item_panel_section row, setting it on the binding on
 * every full bind and on partial binds that include the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPanelSectionBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.PanelSectionViewModel

class PanelSectionHolder(parent: ViewGroup) :
    BindingHolder<ItemPanelSectionBinding>(parent, R.layout.item_panel_section) {

    private val model get() = item as PanelSectionViewModel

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
        // Applying bindings now, not on the next frame, keeps the row current before the list
        // measures it.
        binding.executePendingBindings()
    }
}
