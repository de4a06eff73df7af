package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.SubUserFooterHolder
import com.dordatec.gulfstream.adapters.holders.SubUserHolder
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import com.dordatec.gulfstream.viewmodels.SubUsersFooterViewModel

/**
 * Sub-users list whose footer carries the share button. No header holder is built, so any header
 * row would get a user holder.
 */
class SubUsersAdapter(
    private val onShareClick: () -> Unit,
    private val onUserClick: (SubUserViewModel) -> Unit
) : HeaderFooterListAdapter<SubUserViewModel, Any?, SubUsersFooterViewModel>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem<SubUserViewModel, Any?, SubUsersFooterViewModel>>() {
            override fun areItemsTheSame(
                oldItem: DataItem<SubUserViewModel, Any?, SubUsersFooterViewModel>,
                newItem: DataItem<SubUserViewModel, Any?, SubUsersFooterViewModel>
            ): Boolean =
                if (oldItem is DataItem.Item<SubUserViewModel, Any?, SubUsersFooterViewModel> && newItem is DataItem.Item<SubUserViewModel, Any?, SubUsersFooterViewModel>) {
                    // User rows are matched by id. Header and footer rows match only their own
                    // kind, so the single footer keeps its position across updates.
                    oldItem.data.id == newItem.data.id
                } else
                    (oldItem is DataItem.Header<SubUserViewModel, Any?, SubUsersFooterViewModel> && newItem is DataItem.Header<SubUserViewModel, Any?, SubUsersFooterViewModel>
                            || oldItem is DataItem.Footer<SubUserViewModel, Any?, SubUsersFooterViewModel> && newItem is DataItem.Footer<SubUserViewModel, Any?, SubUsersFooterViewModel>)

            // Contents differ whenever the data objects are not equal, and that triggers a rebind.
            override fun areContentsTheSame(
                oldItem: DataItem<SubUserViewModel, Any?, SubUsersFooterViewModel>,
                newItem: DataItem<SubUserViewModel, Any?, SubUsersFooterViewModel>
            ): Boolean = oldItem.data == newItem.data
        }
    }

    /**
     * Type -2 builds the footer; every other type, including any header, becomes a user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        -2 -> SubUserFooterHolder(parent, onShareClick)
        else -> SubUserHolder(parent, onUserClick)
    }
}
