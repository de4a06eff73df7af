/*
 * Binds each SmartLock to an item_add_danalock_device row through data binding, with one view type
 * for all rows.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAddDanalockDeviceBinding
import com.dordatec.gulfstream.models.devices.lock.SmartLock

/** The locks found on the lock maker's account for the new contract. */
class AddDanalockDeviceAdapter(
    context: Context,
    items: MutableList<SmartLock>
) : RecyclerArrayAdapter<SmartLock>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : BindingHolder<ItemAddDanalockDeviceBinding>(parent, R.layout.item_add_danalock_device) {
            override fun update(item: Any) {
                super.update(item)
                // The cast throws ClassCastException for any item that is not a SmartLock.
                // executePendingBindings applies the new model at once, so a recycled row does not
                // show the previous lock for a frame.
                binding.model = item as SmartLock
                binding.executePendingBindings()
            }
        }
}
