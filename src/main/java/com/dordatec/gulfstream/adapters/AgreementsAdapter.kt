/*
 * Shows agreement view models in a list that ends with a footer row. The footer view type gets a
 * footer holder wired to the order-change callback, and every other type gets an agreement holder.
 * The remaining constructor callbacks are passed unchanged to each agreement holder, so the caller
 * decides clicks, dragging and whether the reveal animation plays.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.utils.Utils
import com.dordatec.gulfstream.adapters.holders.AgreementHolder
import com.dordatec.gulfstream.adapters.holders.AgreementsFooterHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.AgreementViewModel

class AgreementsAdapter(
	private val firstVisibleAdapterPosition: () -> Int,
	private val onItemClick: (position: Int, type: String, action: String) -> Boolean,
	private val onMoreClick: (viewId: Int, bindingIndex: Int?) -> Unit,
	private val changeOrderClick: () -> Unit,
	private val onDragTap: (RecyclerView.ViewHolder) -> Unit,
	private val needPlayRevealAnim: () -> Boolean) : HeaderArrayAdapter<AgreementViewModel, Unit, Any>(Utils.context, arrayListOf()) {

	/**
	 * One pool is shared by every AgreementHolder this adapter creates, and it keeps up to 8
	 * recycled views of view type 0.
	 */
	private val viewPool = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 8) }

	// -2 is the footer view type of HeaderArrayAdapter
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = if (viewType == -2)
		AgreementsFooterHolder(parent, changeOrderClick)
	else AgreementHolder(parent, viewPool, firstVisibleAdapterPosition, onItemClick, onMoreClick, needPlayRevealAnim, onDragTap)

	/**
	 * Two models count as the same item when their entityId matches, and a match asks for a full
	 * rebind with Payload.ALL; otherwise null is returned.
	 */
	override fun sameItems(oldItem: AgreementViewModel, newItem: AgreementViewModel): List<UiConstants.Payload>? =
		if (oldItem.entityId == newItem.entityId) listOf(UiConstants.Payload.ALL) else null

}
