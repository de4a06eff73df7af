/*
 * Inflates the empty-device layout and binds nothing to it. All of its behaviour comes from the
 * base holder.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEmptyDeviceBinding

class EmptyDeviceHolder(
    parent: ViewGroup
) : BindingHolder<ItemEmptyDeviceBinding>(parent, R.layout.item_empty_device)
