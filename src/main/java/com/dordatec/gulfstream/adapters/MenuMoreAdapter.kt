/*
 * Shows the more-menu items as a diffed list in which every row is a MenuMoreHolder, whatever the
 * view type, and reports taps through onItemClick with a MenuType.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.MenuMoreHolder
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.viewmodels.MoreMenuViewModel

class MenuMoreAdapter(
    items: List<MoreMenuViewModel>? = null,
    val onItemClick: (MenuType) -> Unit
) : BaseListAdapter<MoreMenuViewModel>(diffCallback) {

    /**
     * An initial list, when given, is submitted straight away; with null the adapter stays empty
     * until submitList is called.
     */
    init {
        items?.let { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuMoreHolder {
        return MenuMoreHolder(parent, onItemClick)
    }

    companion object {
        /**
         * A row keeps its identity while typeMenu stays the same, and is rebound when equals
         * reports any other difference.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MoreMenuViewModel>() {
            override fun areItemsTheSame(oldItem: MoreMenuViewModel, newItem: MoreMenuViewModel): Boolean {
                return oldItem.typeMenu == newItem.typeMenu
            }

            override fun areContentsTheSame(oldItem: MoreMenuViewModel, newItem: MoreMenuViewModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
