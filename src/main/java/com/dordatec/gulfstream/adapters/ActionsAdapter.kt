/*
 * Shows a list of BaseAction items, copied into a mutable list for the base adapter, with every
 * row built as an ActionHolder that passes taps to onItemClick.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.ActionHolder
import com.dordatec.gulfstream.models.utils.BaseAction

class ActionsAdapter(
    context: Context,
    items: List<BaseAction>,
    private val onItemClick: (BaseAction) -> Unit,
) : RecyclerArrayAdapter<BaseAction>(context, items.toMutableList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActionHolder(parent, onItemClick)
}
