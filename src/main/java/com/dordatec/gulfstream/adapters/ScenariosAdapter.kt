package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.HeaderHolder
import com.dordatec.gulfstream.adapters.holders.ScenarioFooterHolder
import com.dordatec.gulfstream.adapters.holders.ScenarioHolder
import com.dordatec.gulfstream.models.devices.ScenarioState
import com.dordatec.gulfstream.screens.UiConstants

/**
 * Scenarios of one smart plug: a title row, a row per scenario and the save button row, whose
 * item is the flag that enables it.
 */
class ScenariosAdapter(context: Context, items: MutableList<ScenarioState>) :
    HeaderArrayAdapter<ScenarioState, String, Boolean>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        TYPE_HEADER -> HeaderHolder(parent)
        TYPE_FOOTER -> ScenarioFooterHolder(parent)
        else -> ScenarioHolder(parent)
    }

    /**
     * Scenarios are matched by code; a kept one is rebound whole, as its state may have changed.
     */
    override fun sameItems(oldItem: ScenarioState, newItem: ScenarioState): List<UiConstants.Payload>? =
        if (oldItem.code == newItem.code) listOf(UiConstants.Payload.ALL) else null
}
