/*
 * Shows one ObjectViewModel row and forwards presses of its button to the owner with that row's
 * button type.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemObjectBinding
import com.dordatec.gulfstream.models.objects.ObjectButtonType
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel

class ObjectHolder(parent: ViewGroup, onBtnClick: (ObjectButtonType) -> Unit) :
    BindingHolder<ItemObjectBinding>(parent, R.layout.item_object) {

    init {
        // The press callback reads the item at click time, not at construction, so a recycled
        // holder reports the button type of whatever object it shows now.
        MaterialPressAnimator(binding.btnItem, autoActivate = true, onClick = {
            onBtnClick((item as ObjectViewModel).typeButton)
            false
        })
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Partial updates without the ALL payload leave the binding untouched.
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as ObjectViewModel
        binding.executePendingBindings()
    }
}
