/*
 * Shows a chat attachment message and sizes the name view to the widest wrapped line of its text,
 * capped by the space left in the message bubble. A click or a long click on the content reports
 * the attachment id. A missing item or id is ignored. updateAll binds first and then measures,
 * because the width is taken from the newly bound text.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.Layout
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import kotlin.math.ceil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.dimen
import com.briletec.ui.utils.float_
import com.briletec.ui.utils.staticLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatAttachmentMessageBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel

class ChatAttachmentHolder(parent: ViewGroup, val onAttachmentClick: (Int) -> Unit) : BindingHolder<ItemChatAttachmentMessageBinding>(parent, R.layout.item_chat_attachment_message) {

    init {
        binding.clContent.setOnClickListener {
            // A null item or null id returns early without calling the callback.
            onAttachmentClick((item as ChatAttachmentViewModel?)?.model?.id ?: return@setOnClickListener)
        }
        binding.clContent.setOnLongClickListener {
            // When the id is missing, the long click returns false and is not consumed; otherwise
            // it returns true.
            onAttachmentClick((item as ChatAttachmentViewModel?)?.model?.id ?: return@setOnLongClickListener false)
            true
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
    }

    private fun updateAll(item: Any?) {
        binding.setViewModel(item as ChatAttachmentViewModel)
        binding.executePendingBindings()
        // Measuring happens after executePendingBindings so tvAttachmentName.text already holds
        // the new name.
        updateTvWidth()
    }

    fun updateTvWidth() {
        // The maximum is the screen width times the fraction, minus the bubble margin, both
        // paddings and the attachment offsets. For example, 1080 × 0.8 = 864, and subtracting 16,
        // 2×12, 8, 8 and 40 leaves 768 px.
        val maxTextWidth = (context.resources.displayMetrics.widthPixels * float_(R.fraction.chat_message_to_user_percent_width)) -
                dimen(R.dimen.message_margin) - (dimen(R.dimen.message_padding) * 2) - dimen(R.dimen.attachment_margin_start) -
                dimen(R.dimen.attachment_name_margin_start) - dimen(R.dimen.attachment_image_width)
        // Laying the text out at the maximum width wraps long names, so no line is wider than the
        // cap.
        val textLayout = staticLayout(binding.tvAttachmentName.text, binding.tvAttachmentName.paint,
                maxTextWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        binding.tvAttachmentName.updateLayoutParams {
            // The view takes the width of the widest laid-out line, so short names shrink it and
            // long ones stop at the maximum.
            width = ceil((0 until textLayout.lineCount).fold(0f) { w, i -> maxOf(w, textLayout.getLineWidth(i)) }).toInt()
        }
    }
}
