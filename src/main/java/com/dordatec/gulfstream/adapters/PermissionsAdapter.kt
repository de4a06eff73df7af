/*
 * Shows a sub-user's permissions between a header and a footer, where the footer carries the
 * confirm and delete callbacks. The shared diffCallback matches permissions by id, and it treats
 * the single header or footer as the same row across updates, so only a change in their data
 * redraws them.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.PermissionFooterHolder
import com.dordatec.gulfstream.adapters.holders.PermissionHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PermissionHolder
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel

class PermissionsAdapter(
        private val onConfirmClick: () -> Unit,
        private val onDeleteClick: () -> Unit
) : HeaderFooterListAdapter<UserPermission, SubUserHeaderViewModel, SubUserFooterViewModel>(
        diffCallback
) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            // Two permissions are the same row when their ids are equal. The data is cast again
            // inside the branch instead of being read into locals first. A header always matches a
            // header and a footer always matches a footer, because && binds tighter than ||. Every
            // mixed pair, such as a header against a permission, is false.
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
                    when {
                        oldItem.data is UserPermission && newItem.data is UserPermission ->
                            (oldItem.data as UserPermission).id == (newItem.data as UserPermission).id

                        oldItem is DataItem.Header && newItem is DataItem.Header ||
                                (oldItem is DataItem.Footer && newItem is DataItem.Footer) ->
                            true

                        else -> {
                            false
                        }
                    }

            // Uses data equality, so a header or footer is rebound only when its view model is not
            // equal to the previous one.
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
                    oldItem.data == newItem.data
        }
    }

    /**
     * Only the footer receives callbacks, and it receives both of them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            // footer
            -2 -> PermissionFooterHolder(parent, onConfirmClick, onDeleteClick)
            // header
            -1 -> PermissionHeaderHolder(parent)
            else -> PermissionHolder(parent)
        }
    }
}
