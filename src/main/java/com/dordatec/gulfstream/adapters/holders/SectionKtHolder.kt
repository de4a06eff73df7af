/*
 * Shows one expandable section row bound to a SectionViewModel, reports row taps to a callback and
 * opens a hint screen from its button. Full binds draw the arrow for the current expand flag
 * without animation, while EXPAND and COLLAPSE payloads swap in an animated arrow and start it.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSectionKtBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.viewmodels.SectionViewModel

class SectionKtHolder(
    parent: ViewGroup,
    onSectionClick: (SectionViewModel) -> Unit
) : BindingHolder<ItemSectionKtBinding>(parent,R.layout.item_section_kt) {

    /**
     * Null when no item is bound; an item of any other type throws ClassCastException instead of
     * giving null.
     */
    private val viewModel: SectionViewModel?
        get() = item as SectionViewModel?

    init {
        itemView.setOnClickListener  { viewModel?.let { model -> onSectionClick(model) } }

        binding.btnHint.setOnClickListener {
            // The context must be an Activity or this cast throws; a null hint is passed on
            // unchanged.
            HintActivity.show(context as Activity,  viewModel?.hint, R.drawable.icon_questionmark_on, binding.btnHint.mainImageView)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item,payloads)

        // Only the first matching payload acts, so a list holding both ALL and COLLAPSE does a
        // full rebind and plays no animation.
        when {
            payloads.contains(UiConstants.Payload.ALL) -> updateAll(item)

            payloads.contains(UiConstants.Payload.EXPAND) -> changeState(true)

            payloads.contains(UiConstants.Payload.COLLAPSE) -> changeState(false)
        }
    }

    private fun updateAll(item: Any){
        binding.viewModel = item as SectionViewModel
        // A null expand flag counts as collapsed.
        changeState(viewModel?.expand == true, false)
        binding.executePendingBindings()
    }

    private fun changeState(expand: Boolean, anim: Boolean = true) {
        when (anim) {
            true -> {
                val drawable = AnimatedVectorDrawableCompat
                    .create(context, if (expand) R.drawable.ic_arrow_close else R.drawable.ic_arrow_open)
                    .also { binding.ivArrow.setImageDrawable(it) }
                // create can return null, in which case the arrow image is cleared and nothing is
                // started.
                drawable?.start()
            }
            false -> {
                VectorDrawableCompat
                    .create(context.resources, if (expand) R.drawable.ic_help_icon_close else R.drawable.ic_help_icon_open, null)
                    .also { binding.ivArrow.setImageDrawable(it) }
            }
        }
    }
}
