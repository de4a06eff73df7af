/*
 * Binds a button view model to a confirm button and replaces the label with a spinning progress
 * drawable while progressIsActive is true. A full bind or an ALL payload rebinds and reapplies the
 * progress state. A PROGRESS payload only reapplies the progress state.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.controls.ProgressDrawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemButtonBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ButtonViewModel

class ButtonHolder(parent: ViewGroup, onBtnClick: () -> Unit) : BindingHolder<ItemButtonBinding>(parent, R.layout.item_button) {

    init {
        // The listener is set once. While progress is shown, the button is made non-clickable,
        // which blocks it.
        binding.btnConfirm.setOnClickListener { onBtnClick() }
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
        if (payloads.contains(UiConstants.Payload.PROGRESS)) {
            onProgress(item)
        }
    }

    private fun updateAll(item: Any) {
        binding.setViewModel(item as ButtonViewModel)
        binding.executePendingBindings()
        // This runs after executePendingBindings, so its text and clickable values are the last
        // ones applied.
        onProgress(item)
    }

    private fun onProgress(item: Any) {
        val model = item as ButtonViewModel
        if (model.progressIsActive) {
            // A fresh drawable is created and started each time this runs with progress active.
            val drawable = ProgressDrawable(binding.btnConfirm).apply {
                size = 25f
                strokeWidth = 2f
                setColorIds(R.color.white)
            }
            binding.progressView.background = drawable
            drawable.start()
            // The label is cleared so the spinner is not drawn over the text.
            binding.btnConfirm.text = ""
            binding.btnConfirm.isClickable = false
        } else {
            (binding.progressView.background as? ProgressDrawable)?.stop()
            binding.progressView.background = null
            binding.btnConfirm.text = model.text
            binding.btnConfirm.isClickable = true
        }
    }
}
