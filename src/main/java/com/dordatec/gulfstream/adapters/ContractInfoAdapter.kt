/*
 * Shows contract details as a list of mixed rows: edit text fields, a contract file row and menu
 * buttons. Rows are matched by identity to decide whether an item is the same, and by equals to
 * decide whether it needs rebinding. The view type chosen per item picks the holder, and only the
 * file and button holders receive the click callbacks passed in.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.ContractButtonHolder
import com.dordatec.gulfstream.adapters.holders.ContractFileHolder
import com.dordatec.gulfstream.adapters.holders.EditTextHolder
import com.dordatec.gulfstream.models.contract.ContractMenuType
import com.dordatec.gulfstream.viewmodels.ContractFileViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel

class ContractInfoAdapter(
        private val onMenuBtnClick: (ContractMenuType) -> Unit,
        private val onFileClick: () -> Unit)
    : BaseListAdapter<Any>(diffCallback) {

    companion object {
        private const val TYPE_EDIT_TEXT = 1
        private const val TYPE_FILE = 2
        /**
         * With identity matching, a newly built model with equal contents counts as a removed row
         * plus an inserted row, not as a changed one.
         */
        val diffCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Items that are neither edit text nor file models fall back to the base type, and
        // onCreateViewHolder turns every type other than 1 or 2 into a button row.
        return when {
            item is EditTextViewModel -> TYPE_EDIT_TEXT
            item is ContractFileViewModel -> TYPE_FILE
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        TYPE_EDIT_TEXT -> EditTextHolder(parent)
        TYPE_FILE -> ContractFileHolder(parent, onFileClick)
        else -> ContractButtonHolder(parent, onMenuBtnClick)
    }
}
