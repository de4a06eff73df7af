package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemHeadInfoBinding
import com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel

/**
 * The explanation at the top of the pinned-devices settings.
 */
class HeadInfoHolder(parent: ViewGroup) : BindingHolder<ItemHeadInfoBinding>(parent, R.layout.item_head_info) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as HeadInfoViewModel
        binding.executePendingBindings()
    }
}
