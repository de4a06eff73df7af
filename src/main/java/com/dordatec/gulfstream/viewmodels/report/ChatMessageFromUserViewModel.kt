/*
 * Adapts a Reply sent by the user for a chat bubble, giving a time label, HTML-rendered text, a
 * status icon, and visibility for the text and attachment views.
 */
package com.dordatec.gulfstream.viewmodels.report

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.text.HtmlCompat
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class ChatMessageFromUserViewModel(
    val model: Reply
) : Serializable {
    val formattedDate: String
        get() = DateUtils.toTimeFormat(model.date)

    val message: SpannedString
        get() {
            val rez = SpannableStringBuilder()
            // Parses the text as HTML in compact mode, then appends a trailing space before
            // freezing the result into an immutable SpannedString.
            rez.append(HtmlCompat.fromHtml(model.text, HtmlCompat.FROM_HTML_MODE_COMPACT))
            rez.append(" ")
            return SpannedString(rez)
        }

    val srcStatus: Drawable? get() = model.getStatusIcon(Utils.context)

    /**
     * Null or empty text hides the text view with GONE.
     */
    val tvVisibility: Int
        get() = if (model.text != null && model.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

    val rvAttachmentsVisibility: Int
        get() = if (model.attachments?.isNotEmpty() == true) View.VISIBLE else View.GONE
}
