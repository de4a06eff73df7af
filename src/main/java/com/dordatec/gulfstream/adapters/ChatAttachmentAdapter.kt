/*
 * Shows chat attachments with one ChatAttachmentHolder per row, whatever the view type, and gives
 * each holder the click callback that takes an Int.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.ChatAttachmentHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatAttachmentViewModel

class ChatAttachmentAdapter(context: Context, private val onAttachmentClick: (Int) -> Unit) :
        RecyclerArrayAdapter<ChatAttachmentViewModel>(context, arrayListOf()) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatAttachmentHolder(parent, onAttachmentClick)

	/**
	 * Attachments match when their model ids are equal, and a match asks for a full rebind with
	 * Payload.ALL.
	 */
	override fun sameItems(oldItem: ChatAttachmentViewModel, newItem: ChatAttachmentViewModel): List<UiConstants.Payload>? =
		if (oldItem.model.id == newItem.model.id) listOf(UiConstants.Payload.ALL) else null

}
