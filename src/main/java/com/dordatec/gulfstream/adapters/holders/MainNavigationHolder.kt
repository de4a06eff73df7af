/*
 * Binds the main navigation row. Each of the three buttons reports its own view id to onMenuClick,
 * so the caller tells menus apart by id. The MainNavigationViewModel is rebound on full binds or
 * on the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemMainNavigationBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.MainNavigationViewModel

class MainNavigationHolder(parent: ViewGroup, onMenuClick: (menuId: Int) -> Unit) :
        BindingHolder<ItemMainNavigationBinding>(parent, R.layout.item_main_navigation) {

    private val model get() = item as MainNavigationViewModel

    init {
        binding.btnEvents.setOnClickListener { onMenuClick.invoke(it.id) }
        binding.btnReports.setOnClickListener { onMenuClick.invoke(it.id) }
        binding.btnInstructions.setOnClickListener { onMenuClick.invoke(it.id) }

        // Reports is forced clickable just before the checks below, so both alpha values always
        // come out at 1. A non-clickable button would be drawn at half opacity.
        binding.btnReports.isClickable = true
        binding.ivReports.alpha = if (binding.btnReports.isClickable) 1f else 0.5f
        binding.tvReports.alpha = if (binding.btnReports.isClickable) 1f else 0.5f
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    private fun updateAll() {
        binding.model = this.model
        binding.executePendingBindings()
    }
}
