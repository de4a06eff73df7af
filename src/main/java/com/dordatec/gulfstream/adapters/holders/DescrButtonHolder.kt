/*
 * Shows an action button from a DescrButtonViewModel and reports the button's type to the click
 * callback. The click handler and updateAll both cast item directly. The holder must therefore
 * only be bound to DescrButtonViewModel items, or the cast throws.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDescrButtonBinding
import com.dordatec.gulfstream.models.objects.ObjectButtonType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel

class DescrButtonHolder(
    parent: ViewGroup,
    onClick: (type: ObjectButtonType) -> Unit
) : BindingHolder<ItemDescrButtonBinding>(parent, R.layout.item_descr_button) {

    init {
        binding.btnAction.setOnClickListener {
            onClick((item as DescrButtonViewModel).type)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // A partial bind without the ALL payload keeps the previous view model.
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    private fun updateAll() {
        val innerItem = item as DescrButtonViewModel
        binding.viewModel = innerItem
        binding.executePendingBindings()
    }
}
