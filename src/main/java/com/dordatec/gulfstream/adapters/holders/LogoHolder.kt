/*
 * Shows a logo row by giving the bound item, cast to LogoViewModel, to the data binding. This
 * happens on full binds and on partial binds carrying the ALL payload; any other payload leaves
 * the row untouched.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemLogoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.objects.LogoViewModel

class LogoHolder(parent: ViewGroup) : BindingHolder<ItemLogoBinding>(parent, R.layout.item_logo) {
    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as LogoViewModel
        binding.executePendingBindings()
    }
}
