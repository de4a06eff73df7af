/*
 * Base list adapter whose section rows expand inline, placing a section's children straight after
 * it. Section items get their own view type and holder, and every other item is built by the
 * subclass. onSectionClick collapses the first other expanded section, flips the clicked one, and
 * submits a rebuilt list that DiffUtil compares by identity.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.SectionKtHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.SectionViewModel

abstract class BaseSectionAdapterKt : BaseListAdapter<Any>(diffCallback) {

	override fun getItemViewType(position: Int): Int =
			if (currentList[position] is SectionViewModel) TYPE_SECTION else super.getItemViewType(position)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
		return when (viewType) {
			TYPE_SECTION -> SectionKtHolder(parent, this::onSectionClick)
			else -> onCreateNestedViewHolder(parent, viewType)
		}
	}

	fun onSectionClick(model: SectionViewModel) {
		val list: MutableList<Any> = arrayListOf()
		// This is the index of the first expanded section, or -1 when none is open.
		var collapseIndex = currentList.indexOfFirst { it is SectionViewModel && it.expand }
		var collapseChild: SectionViewModel? = null
		if (collapseIndex != -1 && getCurrentList()[collapseIndex] != model) {
			collapseChild = getCurrentList()[collapseIndex] as SectionViewModel
			collapseChild.expand = false
			notifyItemChanged(collapseIndex, UiConstants.Payload.COLLAPSE)
		}
		model.expand = !model.expand
		val pos = getCurrentList().indexOf(model)
		notifyItemChanged(pos, if (model.expand) UiConstants.Payload.EXPAND else UiConstants.Payload.COLLAPSE)
		if (model.expand) {
			for (i in 0..getCurrentList().size - 1) {
				// When expanding, the open section's children are dropped: with the open section
				// at index 2 holding 3 children, indices 3 to 5 are skipped. The clicked section's
				// children are inserted after index pos.
				if (collapseChild == null || collapseIndex == -1 || i <= collapseIndex || i > collapseIndex + collapseChild.children.size) {
					list.add(getCurrentList()[i])
					if (i == pos) list.addAll(model.children)
				}
			}
		} else {
			for (i in 0..getCurrentList().size - 1) {
				// Collapsing keeps every row except the children that follow pos; for example, pos
				// 1 with 2 children skips indices 2 and 3.
				if (i <= pos || i > pos + model.children.size) list.add(getCurrentList()[i])
			}
		}
		submitList(list)
	}


	protected abstract fun onCreateNestedViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding>

	companion object {

		private const val TYPE_SECTION = 1

		val diffCallback = object : DiffUtil.ItemCallback<Any>() {
			// Identity, not equality, decides whether two items are the same, so the same model
			// instance keeps its row.
			override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem

			override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
		}
	}
}
