/*
 * Shows a clear-filter button that binds no item; a tap sends a broadcast, so whatever receiver
 * listens for ACTION_CLEAR_FILTER does the clearing.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemClearFilterBinding

class ClearFilterHolder(parent: ViewGroup) : BindingHolder<ItemClearFilterBinding>(parent, R.layout.item_clear_filter) {

    companion object {
        /**
         * Action string a receiver must match to get the clear request.
         */
        const val ACTION_CLEAR_FILTER = "com.dordatec.gulfstream.adapters.holders.ClearFilterHolder.ACTION_CLEAR_FILTER"
    }

    init {
        binding.btnClearFilter.setOnClickListener { context.sendBroadcast(Intent(ACTION_CLEAR_FILTER)) }
    }
}
