/*
 * Binds a last-update row to a LastUpdateViewModel. It rebinds on full updates and on partial
 * updates only when the ALL payload is present.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemLastUpdateBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.LastUpdateViewModel

class LastUpdateHolder(parent: ViewGroup) : BindingHolder<ItemLastUpdateBinding>(parent, R.layout.item_last_update) {

    private val model get() = item as LastUpdateViewModel

    override fun update(item: Any) {
        super.update(item)
        updateAll()

    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    /**
     * executePendingBindings applies the new model at once rather than on the next frame, so a
     * recycled row does not show the previous item's values.
     */
    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
