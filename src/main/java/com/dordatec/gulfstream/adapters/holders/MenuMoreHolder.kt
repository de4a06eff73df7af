/*
 * Binds one more-menu entry. A click forwards the entry's MenuType to onItemClick. Full binds, or
 * the ALL payload, set the MoreMenuViewModel on the binding. A BADGE payload re-evaluates the
 * binding only for the sub-users and reports entries. Unlike the group holder, ALL and BADGE are
 * checked independently, so both can run for one payload list.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemMenuMoreBinding
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.MoreMenuViewModel

class MenuMoreHolder(
    parent: ViewGroup,
    onItemClick: (menuType: MenuType) -> Unit
) : BindingHolder<ItemMenuMoreBinding>(parent, R.layout.item_menu_more) {

    init {
        binding.btnItem.setOnClickListener {
            // A click that arrives before any item is bound finds a null item and is ignored.
            val type = (item as MoreMenuViewModel?)?.typeMenu ?: return@setOnClickListener
            onItemClick.invoke(type)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
        if (payloads.contains(UiConstants.Payload.BADGE)) {
            updateBadge()
        }
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as MoreMenuViewModel
        binding.executePendingBindings()
    }

    private fun updateBadge() {
        val currentItem = (item as MoreMenuViewModel?)?: return
        if (currentItem.typeMenu == MenuType.SUB_USERS || currentItem.typeMenu == MenuType.REPORTS)
            binding.invalidateAll()
    }
}
