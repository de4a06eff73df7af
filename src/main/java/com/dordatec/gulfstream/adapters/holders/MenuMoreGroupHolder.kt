/*
 * Renders one group of the more menu as a nested list, using its own MenuMoreAdapter that forwards
 * item clicks. A full bind submits the group's subMenu. A BADGE payload asks every nested row to
 * refresh only its badge instead of resubmitting the list. ALL is checked first, so a payload list
 * holding both only resubmits.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.dimen
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MenuMoreAdapter
import com.dordatec.gulfstream.databinding.ItemMenuMoreGroupBinding
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.GroupMoreMenuViewModel

class MenuMoreGroupHolder(
    parent: ViewGroup,
    onItemClick: (menuType: MenuType) -> Unit
) : BindingHolder<ItemMenuMoreGroupBinding>(parent, R.layout.item_menu_more_group) {

    private var adapter: MenuMoreAdapter

    init {
        adapter = MenuMoreAdapter(onItemClick = onItemClick)
        binding.rvItems.adapter = adapter
        // Dividers start at the more_margin_start inset and are 8 high, and needDrawToEnd decides
        // for each position whether one is drawn.
        binding.rvItems.addItemDecoration(
            DividerDecoration(
                context = context,
                startMargin = dimen(R.dimen.more_margin_start).toInt(), dividerHeight = 8, needDraw = this::needDrawToEnd
            )
        )
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        } else if (payloads.contains(UiConstants.Payload.BADGE)) {
            updateBadge()
        }
    }

    private fun updateAll(item: Any) {
        val currentItem = item as GroupMoreMenuViewModel
        adapter.submitList(currentItem.subMenu)
    }

    private fun updateBadge() {
        // Passing BADGE as the payload sends each nested MenuMoreHolder down its badge path rather
        // than a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.BADGE)
    }

    // No divider is drawn after the last item
    private fun needDrawToEnd(model: Any?, position: Int) = position != adapter.itemCount - 1
}
