/*
 * Shows a message sent by the user, with a status icon, a nested attachment list, and a date
 * placed beside the text. Click, long-click and attachment taps are wired once in init. Each reads
 * the holder's current ChatMessageFromUserViewModel when fired and hands its Reply to the
 * constructor callbacks. A partial update rebinds everything for Payload.ALL and only the status
 * icon for Payload.STATE, and both can apply in one call.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.method.LinkMovementMethod
import android.view.ViewGroup

import com.briletec.ui.utils.float_
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ChatAttachmentAdapter
import com.dordatec.gulfstream.adapters.ReportChatAdapter
import com.dordatec.gulfstream.databinding.ItemChatMessageFromUserBinding
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel

class ChatMessageFromUserHolder(
    parent: ViewGroup,
    val onReplyClick: (reply: Reply, longClick: Boolean) -> Unit,
    val onAttachmentClick: (position: Int, model: Reply) -> Unit
) : BindingHolder<ItemChatMessageFromUserBinding>(parent, R.layout.item_chat_message_from_user) {

    /**
     * One attachment adapter is kept per holder, reused across binds and refilled in updateAll.
     */
    var adapter = ChatAttachmentAdapter(context, ::onAttachmentClick)

    init {
        binding.rvAttachments.adapter = adapter

        binding.btnMessage.setOnClickListener {
            val reply = (item as ChatMessageFromUserViewModel?)?.model ?: return@setOnClickListener
            onReplyClick(reply, false)
        }

        binding.btnMessage.setOnLongClickListener {
            // With no model this returns false, leaving the long press unconsumed; otherwise it
            // returns true to mark it handled.
            val reply = (item as ChatMessageFromUserViewModel?)?.model ?: return@setOnLongClickListener false
            onReplyClick(reply, true)

            return@setOnLongClickListener true
        }

        // LinkMovementMethod lets links inside the message text respond to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod()
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as ChatMessageFromUserViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item as ChatMessageFromUserViewModel)
        }
        if (payloads.contains(UiConstants.Payload.STATE)) {
            updateStatusIcon(item as ChatMessageFromUserViewModel)
        }
    }

    private fun updateAll(item: ChatMessageFromUserViewModel?) {
        binding.viewModel = item ?: return

        updateStatusIcon(item)
        // A null attachments list becomes an empty one, which clears attachments left from a
        // previous item.
        adapter.animateTo(item.model.attachments?.map { ChatAttachmentViewModel(it, false) } ?: emptyList())

        // Bindings are applied before the date is positioned, so the date is placed against the
        // text just bound.
        binding.executePendingBindings()

        // update message date position
        ReportChatAdapter.updateDatePosition(
            binding.tvMessage,
            binding.tvDate,
            1f - float_(R.fraction.chat_message_from_user_percent_width)
        )
    }

    private fun updateStatusIcon(item: ChatMessageFromUserViewModel?) {
        // A missing item or model passes null, which clears the icon.
        binding.ivStatus.setImageDrawable(item?.model?.getStatusIcon(context))
    }

    /**
     * Pairs the Int from the attachment list with the current message's Reply and forwards both;
     * with no model the tap is dropped.
     */
    private fun onAttachmentClick(attachmentId: Int) {
        val reply = (item as ChatMessageFromUserViewModel?)?.model ?: return
        onAttachmentClick(attachmentId, reply)
    }
}
