/*
 * Adapts one Reply for a chat bubble shown to the user. The text has its link tags stripped and is
 * rendered as compact HTML, and visibility flags, a background and an optional answer button are
 * derived from the reply. Each value is a getter recomputed on every read, except addressUri,
 * which is parsed once. An answer exists only for a non-comment reply whose address host matches a
 * ReplyAnswerType, and textIsVisible is its inverse.
 */
package com.dordatec.gulfstream.viewmodels.report

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Answer
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReplyAnswerType
import com.dordatec.gulfstream.models.reports.ReplyKind
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class ChatMessageToUserViewModel(val model: Reply) : Serializable {

    /**
     * Set from outside, this flag picks the bubble background. It and the next flag are declared
     * in the class body, so they take no part in the data class equals, hashCode or copy.
     */
    var isLink: Boolean = false
    var engineerPlannedIsEnabled: Boolean = false

    val addressUri: Uri by lazy { Uri.parse(model.address ?: "") }

    val formattedMessage: String
        get() {
            return removeAllLink()
        }

    // Removes every "[...Link...]" tag from the text; returns the text unchanged if nothing was removed
    private fun removeAllLink(): String {
        val tmp = model.text
        var result: String? = null
        var index = 0
        // Each '[' starts a scan up to the next ']' or '['. Matching on "Link" is case-sensitive,
        // and replace removes every copy of the tag, so "Hi [Link1] there" becomes "Hi  there".
        // The tag is searched again with its brackets, so an unclosed "[Link" at the end is kept.
        while (index < tmp.length) {
            val c = tmp[index++]
            if (c != '[') continue
            var inner = ""
            while (index < tmp.length) {
                val next = tmp[index++]
                if (next == '[' || next == ']') break
                inner += next
            }
            if (inner.contains("Link")) {
                result = (result ?: tmp).replace("[$inner]", "")
            }
        }
        // A text made only of link tags yields an empty result.
        return result ?: tmp
    }

    val formattedDate: String
        get() {
            return DateUtils.toTimeFormat(model.date)
        }

    val message: Spanned
        get() {
            val html = HtmlCompat.fromHtml(formattedMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
            return html
        }

    val tvVisibility: Int
        get() {
            model.text.let { return if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        }

    val rvAttachmentsVisibility: Int
        get() {
            model.attachments.let { return if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        }

    val contentBackground: Drawable
        get() {
            return drawable(if (isLink) R.drawable.chat_buble_left_top else R.drawable.chat_buble_left)
        }

    val hasAnswer: Boolean
        get() {
            return model.kind != ReplyKind.TYPE_COMMENT
        }

    val answerIsVisible: Boolean
        get() {
            return answer?.isVisible ?: false
        }

    val answerType: ReplyAnswerType?
        get() {
            return ReplyAnswerType.values().find {
                addressUri.host == it.answerName
            }
        }

    val answer: Answer?
        get() {
            return if (hasAnswer) {
                val answerType = answerType
                if (answerType != null) {
                    Answer(answerType, answerType.nameButton, true)
                } else
                    null
            } else
                null
        }

    val textIsVisible: Boolean
        get() {
            return answer == null
        }
}
