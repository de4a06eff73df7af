/*
 * Row holder that only inflates the no-devices layout and binds no data.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemNoDevicesBinding

class NoDevicesHolder(parent: ViewGroup) : BindingHolder<ItemNoDevicesBinding>(parent, R.layout.item_no_devices)
