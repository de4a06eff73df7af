package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding
import com.dordatec.gulfstream.models.devices.air.AirQualityState

/**
 * One air quality level with what it means.
 */
class QualityStateDescrHolder(parent: ViewGroup) :
    BindingHolder<ItemQualityStateDescrBinding>(parent, R.layout.item_quality_state_descr) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as AirQualityState
        binding.executePendingBindings()
    }
}
