/*
 * Shows one chat message sent to the user, with its attachments and an answer line, and passes
 * taps to the callbacks given at construction. Listeners are set once in init and read the bound
 * view model only when tapped, so a reused holder reports its current reply. A full update, or a
 * partial one carrying the ALL payload, rebinds the item through updateAll.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.float_
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ChatAttachmentAdapter
import com.dordatec.gulfstream.adapters.ReportChatAdapter
import com.dordatec.gulfstream.databinding.ItemChatMessageToUserBinding
import com.dordatec.gulfstream.models.reports.Answer
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel

class ChatMessageToUserHolder(
        parent: ViewGroup,
        private val onReplyClick: (Reply, isLong: Boolean) -> Unit,
        private val onAttachmentClick: (attachmentId: Int, reply: Reply) -> Unit,
        onAnswerClick: (Answer) -> Unit
) : BindingHolder<ItemChatMessageToUserBinding>(parent, R.layout.item_chat_message_to_user) {

    /**
     * Nested adapter for the attachment row; it reports clicks by id through the one-argument
     * onAttachmentClick below, which pairs the id with the reply bound at that moment.
     */
    private var attachmentsAdapter = ChatAttachmentAdapter(context, ::onAttachmentClick)
    private val viewModel: ChatMessageToUserViewModel? get() = item as ChatMessageToUserViewModel?

    init {
        binding.rvAttachments.adapter = attachmentsAdapter

        binding.btnMessage.setOnClickListener { viewModel?.model?.let { onReplyClick(it, false) } }
        binding.btnMessage.setOnLongClickListener {
            // Without a bound reply the long press returns false, so the event is not consumed.
            val reply = viewModel?.model ?: return@setOnLongClickListener false
            onReplyClick(reply, true)
            true
        }

        // Lets links inside the message text respond to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod()

        binding.tvAnswer.setOnClickListener { viewModel?.answer?.let { onAnswerClick(it) } }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as ChatMessageToUserViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Any other payload leaves the message views as they are.
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item as ChatMessageToUserViewModel)
    }

    private fun updateAll(item: ChatMessageToUserViewModel?) {
        val model = item ?: return
        binding.viewModel = model
        // A message whose attachments are null maps to an empty list, so rows left from the
        // previously bound message are cleared.
        attachmentsAdapter.animateTo(model.model.attachments?.map { ChatAttachmentViewModel(it, true) } ?: emptyList())
        // Applies the bindings now, so the message and date views hold the new values before
        // updateDatePosition uses them.
        binding.executePendingBindings()
        ReportChatAdapter.updateDatePosition(binding.tvMessage, binding.tvDate, float_(R.fraction.chat_message_to_user_percent_width))
    }

    //region Click listeners
    private fun onAttachmentClick(attachmentId: Int) {
        viewModel?.model?.let { onAttachmentClick(attachmentId, it) }
    }
    //endregion

}
