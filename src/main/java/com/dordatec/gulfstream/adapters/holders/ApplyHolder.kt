/*
 * A row with an apply button that announces each tap as a local broadcast of ACTION_APPLY, leaving
 * receivers to act on it.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemApplyBinding

class ApplyHolder(
    parent: ViewGroup
) : BindingHolder<ItemApplyBinding>(parent, R.layout.item_apply) {

    companion object {
        /**
         * Qualified with the holder's class path to keep it distinct from other action strings.
         */
        const val ACTION_APPLY = "com.dordatec.gulfstream.adapters.holders.ApplyHolder.ACTION_APPLY"
    }

    init {
        binding.btnApply.setOnClickListener {
            context.sendLocalBroadcast(Intent(ACTION_APPLY))
        }
    }
}
