/*
 * Binds a PanelViewModel to the item_panel row and hands the underlying Panel to the click
 * callback when the row is tapped.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPanelBinding
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.PanelViewModel

class PanelHolder(parent: ViewGroup, val onItemClick: (Panel) -> Unit) :
    BindingHolder<ItemPanelBinding>(parent, R.layout.item_panel) {

    init {
        // The listener resolves model on each tap, so after recycling it reports the panel the
        // holder currently shows.
        binding.root.setOnClickListener { onItemClick(model.model) }
    }

    /**
     * Casts the current item, so binding any other type throws ClassCastException.
     */
    val model get() = item as PanelViewModel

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
    }
}
