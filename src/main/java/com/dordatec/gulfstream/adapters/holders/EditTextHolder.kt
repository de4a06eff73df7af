/*
 * Binds an editable text row to an EditTextViewModel, with optional padding overrides given at
 * construction. Each full bind, or partial bind with the ALL payload, first detaches the previous
 * model's TextWatcher. It then applies the new input type, binds the model and attaches the new
 * model's watcher. At most the current model's watcher stays attached.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.TextWatcher
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEditTextBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.EditTextViewModel

class EditTextHolder(
    parent: ViewGroup,
    paddingHorizontal: Int? = null,
    paddingVertical: Int? = null
) : BindingHolder<ItemEditTextBinding>(parent, R.layout.item_edit_text) {

    private var boundWatcher: TextWatcher? = null

    init {
        // A padding that is given sets both sides of its axis, and an axis left null keeps the
        // layout's padding. With both null, nothing changes. For example, paddingHorizontal = 16
        // alone sets left and right to 16 and keeps top and bottom.
        when {
            paddingHorizontal != null && paddingVertical != null -> binding.clContent.setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical,
            )
            paddingHorizontal != null -> binding.clContent.setPadding(
                paddingHorizontal,
                binding.clContent.paddingTop,
                paddingHorizontal,
                binding.clContent.paddingBottom
            )
            paddingVertical != null -> binding.clContent.setPadding(
                binding.clContent.paddingLeft,
                paddingVertical,
                binding.clContent.paddingRight,
                paddingVertical,
            )
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any) {
        // Hard cast: binding this holder to anything but an EditTextViewModel throws.
        with(item as EditTextViewModel) {
            boundWatcher?.let { binding.tvText.removeTextChangedListener(it) }
            boundWatcher = null
            // Null keeps whatever inputType the field already has. Set before the new model is
            // bound: a new input type re-sets the shown text, which the two-way binding would
            // otherwise write into the new model (a recycled row's old text).
            inputType?.let { binding.tvText.inputType = it }

            binding.viewModel = this

            // The watcher is kept in a field so the next bind removes exactly this one. A null
            // watcher from the model leaves none attached.
            boundWatcher = textWatcher
            boundWatcher?.let { binding.tvText.addTextChangedListener(it) }
        }

        binding.executePendingBindings()
    }
}
