/*
 * Binds a small panel section row to a SmallPanelSectionViewModel and reports taps on its section
 * button with the bound model. Only a full bind or an ALL payload refreshes the view; other
 * payloads are ignored.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSmallPanelSectionBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SmallPanelSectionViewModel

class SmallPanelSectionHolder(
    parent: ViewGroup,
    onItemClick: (SmallPanelSectionViewModel) -> Unit
) : BindingHolder<ItemSmallPanelSectionBinding>(parent, R.layout.item_small_panel_section) {

    /**
     * Casts on every read, so the tap handler gets the row bound at tap time; reading it before
     * any bind, or with another item type, throws.
     */
    private val model: SmallPanelSectionViewModel get() = item as SmallPanelSectionViewModel

    init {
        binding.btnSection.setOnClickListener { onItemClick(model) }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        when {
            payloads.contains(UiConstants.Payload.ALL) -> updateAll()
        }
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
