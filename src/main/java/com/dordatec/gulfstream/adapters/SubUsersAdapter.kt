/*
 * Lists sub-users with a footer row, where view type -2 gets a footer holder wired to the share
 * callback and every other type gets a user holder wired to the user-click callback. Rows are
 * diffed by sub-user id through diffCallback, which is public so it can be reused.
 */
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

class SubUsersAdapter(
    private val onShareClick: () -> Unit,
    private val onUserClick: (SubUserViewModel) -> Unit
) : HeaderFooterListAdapter<SubUserViewModel, Any?, SubUsersFooterViewModel>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            // Two Item entries match on SubUserViewModel id, and the casts expect every Item to
            // wrap one. Two headers or two footers always match, and mixed kinds never do.
            override fun areItemsTheSame(
                oldItem: DataItem,
                newItem: DataItem
            ): Boolean =
                if (oldItem is DataItem.Item && newItem is DataItem.Item) {
                    (oldItem.data as SubUserViewModel).id == (newItem.data as SubUserViewModel).id
                } else
                    (oldItem is DataItem.Header && newItem is DataItem.Header
                            || oldItem is DataItem.Footer && newItem is DataItem.Footer)

            // Contents are compared with the data's equals, so a changed field in an equal-id
            // sub-user marks the row as changed.
            override fun areContentsTheSame(
                oldItem: DataItem,
                newItem: DataItem
            ): Boolean = oldItem.data == newItem.data
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        -2 -> SubUserFooterHolder(parent, onShareClick)
        else -> SubUserHolder(parent, onUserClick)
    }
}
