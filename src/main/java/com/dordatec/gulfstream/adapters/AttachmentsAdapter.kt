/*
 * Lists attachments in inflated rows whose views are looked up once per holder, without data
 * binding. Whether rows can be removed is fixed per adapter and passed into every holder. A
 * removal is only requested by broadcast; the adapter does not drop the row itself, and a new list
 * is diffed by attachment id in sameItems.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.screens.UiConstants

/**
 * The files attached to a message that is being written: icon, name and size of each. When
 * [isEditable], a row's remove button asks the screen (broadcast ACTION_REMOVE with the attachment
 * as "model") to take the file off the message.
 */
class AttachmentsAdapter(context: Context, items: List<Attachment>?, private val isEditable: Boolean) :
    RecyclerArrayAdapter<Attachment>(context, items) {

    companion object {
        const val ACTION_REMOVE = "com.dordatec.gulfstream.ACTION_REMOVE"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = AttachmentHolder(parent, isEditable)

    /**
     * Attachments match by id; a changed one is rebound whole.
     */
    override fun sameItems(oldItem: Attachment, newItem: Attachment): List<Any>? = when {
        // Different ids mean different rows; equal attachments give an empty payload list, and any
        // other change gives the ALL payload.
        oldItem.id != newItem.id -> null
        oldItem == newItem -> emptyList()
        else -> listOf(UiConstants.Payload.ALL)
    }

    class AttachmentHolder(parent: ViewGroup, isEditable: Boolean) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false)) {

        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvSize: TextView = itemView.findViewById(R.id.tv_size)
        private val btnRemove: View = itemView.findViewById(R.id.btn_remove)

        init {
            // Set once per holder, since isEditable cannot change for the adapter's life.
            btnRemove.visibility = if (isEditable) View.VISIBLE else View.GONE
            btnRemove.setOnClickListener {
                // The item is read at click time, so a recycled holder asks to remove the
                // attachment it shows now; with nothing bound, the click is ignored.
                val attachment = item as? Attachment ?: return@setOnClickListener
                context.sendLocalBroadcast(ACTION_REMOVE, bundle("model" to attachment))
            }
        }

        override fun update(item: Any) {
            super.update(item)
            bind(item as Attachment)
        }

        /**
         * Payloads are ignored: ALL is the only one sameItems produces, so every partial update
         * becomes a full rebind.
         */
        override fun update(item: Any, payloads: List<Any>) {
            super.update(item, payloads)
            bind(item as Attachment)
        }

        private fun bind(attachment: Attachment) {
            ivIcon.setImageDrawable(attachment.getIconByType(context))
            tvName.text = attachment.fileName
            // The size goes into kb_template as given, without conversion here.
            tvSize.text = string(R.string.kb_template, attachment.size)
        }
    }
}
