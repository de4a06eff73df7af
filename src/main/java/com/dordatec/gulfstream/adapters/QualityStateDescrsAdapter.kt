/*
 * Lists air quality states in a BaseListAdapter, using reference identity to diff them and one
 * holder type.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.QualityStateDescrHolder
import com.dordatec.gulfstream.models.devices.air.AirQualityState

class QualityStateDescrsAdapter : BaseListAdapter<AirQualityState>(diffCallBack) {

    companion object {
        /**
         * Both checks use ===, and DiffUtil asks for contents only after items match, so
         * areContentsTheSame is always true whenever it is reached. An equal but separate instance
         * counts as a removal plus an insertion.
         */
        val diffCallBack = object : DiffUtil.ItemCallback<AirQualityState>() {
            override fun areItemsTheSame(oldItem: AirQualityState, newItem: AirQualityState): Boolean = oldItem === newItem
            override fun areContentsTheSame(oldItem: AirQualityState, newItem: AirQualityState): Boolean = oldItem === newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QualityStateDescrHolder(parent)

}
