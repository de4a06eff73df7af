/*
 * Binds one selectable event group to a row, with an icon, a name and a checkbox that writes its
 * state back to the group's isSelect. A tap anywhere on the row's button flips the checkbox. That
 * change reaches the model through the shared listener.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import android.widget.CompoundButton

import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEventTypeBinding
import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.applyIcon

class EventTypeHolder(parent: ViewGroup) : BindingHolder<ItemEventTypeBinding>(parent, R.layout.item_event_type) {

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        model.isSelect = isChecked
    }

    private val model get() = getItem() as EventGroup

    init {
        // Flipping isChecked makes the checked-change listener fire, and the listener updates the
        // model.
        binding.btnSelect.setOnClickListener {
            binding.cbSelect.isChecked = !binding.cbSelect.isChecked
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    private fun updateAll() {
        binding.ivIcon.applyIcon(model.icon)
        binding.tvName.text = model.name
        // The listener is detached while the saved state is applied, so only user toggles reach
        // it.
        binding.cbSelect.setOnCheckedChangeListener(null)
        binding.cbSelect.isChecked = model.isSelect
        binding.cbSelect.setOnCheckedChangeListener(checkedChangeListener)
    }

}
