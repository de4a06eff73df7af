/*
 * Lists the groups of the more menu with a diffed list adapter, one MenuMoreGroupHolder per group,
 * and forwards a tapped MenuType through onItemClick. Unlike MenuMoreAdapter it takes no initial
 * items, so content arrives only through submitList.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.MenuMoreGroupHolder
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.viewmodels.GroupMoreMenuViewModel

class MenuMoreGroupAdapter(
    val onItemClick: (MenuType) -> Unit
) : BaseListAdapter<GroupMoreMenuViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuMoreGroupHolder {
        return MenuMoreGroupHolder(parent, onItemClick)
    }

    companion object {
        /**
         * Groups are matched by groupType and rebound when the view models differ under equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<GroupMoreMenuViewModel>() {
            override fun areItemsTheSame(oldItem: GroupMoreMenuViewModel, newItem: GroupMoreMenuViewModel): Boolean {
                return oldItem.groupType == newItem.groupType
            }

            override fun areContentsTheSame(oldItem: GroupMoreMenuViewModel, newItem: GroupMoreMenuViewModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
