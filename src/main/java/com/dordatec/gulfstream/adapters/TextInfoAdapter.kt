/*
 * Shows editable and exposed text fields, picking a holder from each item's class and using a
 * button holder wired to onBtnClick for anything else. Rows are diffed by reference, so only the
 * same object instance counts as the same row. An equal but newly created object is treated as a
 * removal plus an insertion.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.adapters.holders.ButtonHolder
import com.dordatec.gulfstream.adapters.holders.EditTextHolder
import com.dordatec.gulfstream.adapters.holders.ExposedEditTextHolder
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.ExposedEditTextViewModel

class TextInfoAdapter(private val onBtnClick: () -> Unit) : BaseListAdapter<Any>(diffCallback) {
    companion object {
        private const val TYPE_INFO = 1
        private const val TYPE_EXPOSED_INFO = 2

        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Identity is checked with ===, while contents use ==; contents are therefore compared
            // only for the very same instance.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is EditTextViewModel -> TYPE_INFO
            item is ExposedEditTextViewModel -> TYPE_EXPOSED_INFO
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            // Both field holders get 17dp of horizontal padding, converted to pixels by dpToPx.
            TYPE_INFO -> EditTextHolder(parent, paddingHorizontal = dpToPx(17f))
            TYPE_EXPOSED_INFO -> ExposedEditTextHolder(parent, paddingHorizontal = dpToPx(17f))
            else -> ButtonHolder(parent, onBtnClick)
        }
    }
}
