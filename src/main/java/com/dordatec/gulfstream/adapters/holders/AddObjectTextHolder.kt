/*
 * Shows an AddObjectTextViewModel in item_add_object_text and sets no click handling. A full bind
 * always sets the view model, while a partial bind does so only when the payloads ask for
 * everything.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAddObjectTextBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.objects.AddObjectTextViewModel

class AddObjectTextHolder(parent: ViewGroup) :
    BindingHolder<ItemAddObjectTextBinding>(parent, R.layout.item_add_object_text) {

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Any other payload leaves the bound view model as it was, so only UiConstants.Payload.ALL
        // forces a rebind after super.update.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
    }

    /**
     * Both update paths share this, so full binds and ALL-payload binds set and flush the model
     * the same way.
     */
    private fun updateAll(item: Any) {
        binding.viewModel = item as AddObjectTextViewModel
        binding.executePendingBindings()
    }
}
