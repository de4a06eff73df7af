/*
 * Shows a report chat as one list of mixed items, choosing a holder type from each item's class
 * and giving that holder its click callbacks. getItemViewType and onCreateViewHolder must agree on
 * the type constants, because the number one returns is all the other sees. sameItems lets the
 * base adapter keep to-user and from-user message view models with the same model id as one row.
 * indexOf and removeById delete a from-user message by id. updateDatePosition lives in the
 * companion, so it can be called without an adapter instance.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.text.Layout
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.dimen
import com.briletec.ui.utils.spToPx
import com.briletec.ui.utils.staticLayout
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.ChatCategoriesHolder
import com.dordatec.gulfstream.adapters.holders.ChatDateHolder
import com.dordatec.gulfstream.adapters.holders.ChatEngineerVisitHolder
import com.dordatec.gulfstream.adapters.holders.ChatLinkHolder
import com.dordatec.gulfstream.adapters.holders.ChatMessageFromUserHolder
import com.dordatec.gulfstream.adapters.holders.ChatMessageToUserHolder
import com.dordatec.gulfstream.adapters.holders.ChatSystemMessageHolder
import com.dordatec.gulfstream.models.reports.Answer
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.models.reports.chatbot.Categories
import com.dordatec.gulfstream.models.reports.chatbot.Category
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.report.ChatDateViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatEngineerVisitViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatLinkViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageFromUserViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel
import com.dordatec.gulfstream.viewmodels.report.ChatSystemMessageViewModel

/**
 * Each callback is stored only to be passed into the holders built in onCreateViewHolder; the
 * adapter never invokes any of them itself.
 */
class ReportChatAdapter(
    context: Context,
    private val onReplyClick: (Reply, Boolean) -> Unit,
    private val onAttachmentClick: (position: Int, attachment: Reply) -> Unit,
    private val onCategoryClick: (Category) -> Unit,
    private val onLinkClick: (ReportLinks) -> Unit,
    private val onAnswerClick: (Answer) -> Unit,
    private val onChangeTimeClick: () -> Unit,
    private val onEngineerCallClick: (String) -> Unit
) : RecyclerArrayAdapter<Any>(context, ArrayList()) {

    /**
     * The type numbers must stay distinct and must not equal -1, which getItemViewType returns for
     * unknown items.
     */
    companion object {
        private const val TYPE_MESSAGE_TO_USER = 1
        private const val TYPE_MESSAGE_FROM_USER = 2
        private const val TYPE_LINK = 3
        private const val TYPE_DATE = 4
        private const val TYPE_CATEGORY = 5
        private const val TYPE_SYSTEM_MESSAGE = 6
        private const val TYPE_ENGINEER_VISIT = 7

        /**
         * Adds 12sp of bottom padding to the message when the last text line plus a time string of
         * "00:00" would overflow the usable width, which is percent of the screen width minus one
         * margin and two paddings. Example: percent 0.8 on a 1080px screen gives 864; a 16px
         * margin and 12px padding leave 824; a 780px last line plus a 60px time is 840, over 824,
         * so the padding is added.
         */
        fun updateDatePosition(tvMessage: TextView, tvDate: TextView, percent: Float) {
            val parentWidth = percent * Utils.context.resources.displayMetrics.widthPixels
            val padding = dimen(R.dimen.message_margin) + dimen(R.dimen.message_padding) * 2
            val viewWidth = parentWidth - padding
            val layout = tvMessage.text.staticLayout(tvMessage.paint, viewWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            // A layout with no lines gives width 0 instead of asking for line -1.
            val lineWidth = if (layout.lineCount == 0) 0f else layout.getLineWidth(layout.lineCount - 1)

            tvMessage.setPadding(0, 0, 0, if (lineWidth + tvDate.paint.measureText("00:00") > viewWidth) spToPx(12).toInt() else 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Checks run in order, so the first class that matches decides the type.
        return when {
            item is ChatMessageToUserViewModel -> TYPE_MESSAGE_TO_USER
            item is ChatMessageFromUserViewModel -> TYPE_MESSAGE_FROM_USER
            item is ChatDateViewModel -> TYPE_DATE
            item is ChatLinkViewModel -> TYPE_LINK
            item is Categories -> TYPE_CATEGORY
            item is ChatSystemMessageViewModel -> TYPE_SYSTEM_MESSAGE
            item is ChatEngineerVisitViewModel -> TYPE_ENGINEER_VISIT
            else -> -1
        }
    }

    /**
     * The type -1 and any other unknown number fall to the else branch and get a link holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            TYPE_MESSAGE_TO_USER -> ChatMessageToUserHolder(parent, onReplyClick, onAttachmentClick, onAnswerClick)
            TYPE_MESSAGE_FROM_USER -> ChatMessageFromUserHolder(parent, onReplyClick, onAttachmentClick)
            TYPE_LINK -> ChatLinkHolder(parent, onLinkClick)
            TYPE_DATE -> ChatDateHolder(parent)
            TYPE_CATEGORY -> ChatCategoriesHolder(parent, onCategoryClick)
            TYPE_SYSTEM_MESSAGE -> ChatSystemMessageHolder(parent)
            TYPE_ENGINEER_VISIT -> ChatEngineerVisitHolder(parent, onChangeTimeClick, onEngineerCallClick)
            else -> ChatLinkHolder(parent, onLinkClick)
        }
    }

    /**
     * Only two to-user messages or two from-user messages are compared, by model id. Mixed kinds,
     * dates, links, categories, system and engineer-visit items always give null. A match returns
     * a list holding Payload.ALL.
     */
    override fun sameItems(oldItem: Any, newItem: Any): List<Any>? {
        val areTheSame = if (oldItem is ChatMessageToUserViewModel && newItem is ChatMessageToUserViewModel) {
            oldItem.model.id == newItem.model.id
        } else if (oldItem is ChatMessageFromUserViewModel && newItem is ChatMessageFromUserViewModel) {
            oldItem.model.id == newItem.model.id
        } else false

        return if (areTheSame) {
            listOf(UiConstants.Payload.ALL)
        } else {
            null
        }
    }

    fun indexOf(id: Int): Int {
        // Scans from the start and returns the first from-user message with this id, skipping
        // other kinds with the same id. An empty list gives the empty range 0..-1, so the result
        // is -1.
        for (i in 0..items.lastIndex) {
            val item = items[i]
            if (item is ChatMessageFromUserViewModel && item.model.id == id) {
                return i
            }
        }

        return -1
    }

    fun removeById(id: Int): Boolean {
        val index = indexOf(id)
        // When no match is found, it returns false and leaves the list unchanged.
        return if (index == -1) {
            false
        } else {
            val nextItem = items.getOrNull(index + 1)
            val previousItem = items.getOrNull(index - 1)
            // the first message takes the date item that follows it along
            if (nextItem is ChatDateViewModel && previousItem == null) {
                // The date is removed before the message because removing index first would shift
                // the date down to index, making index + 1 point past it.
                removeItem(index + 1)
            }
            removeItem(index)
            true
        }
    }
}
