/*
 * Turns an Event into display values for one event item: styled time and title, an info line,
 * avatar, preview and a dot while the clip is unwatched. Time and title share one styling rule:
 * regular font once the clip is watched, bold otherwise, crimson when critical. Media events are
 * clickable and show a preview instead of an avatar.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.utils.DateUtils

data class EventViewModel(var data: Event) : Identifiable {

    /**
     * Computed on each read, so it follows data.id when data is replaced, e.g. EventViewModel_42.
     */
    override val serial get() = this::class.simpleName!! + "_" + data.id

    val icon get() = data.icon

    val date: SpannedString
        get() {
            val builder = SpannableStringBuilder()
            builder.append(DateUtils.toTimeFormat(data.date))

            // The font depends on videoClipWatched and the colour on isCritical; the span covers
            // the whole appended text.
            val span = TypefaceSpanEx(Utils.context, if (data.videoClipWatched) R.font.roboto_regular else R.font.roboto_bold, 12f, 2,
                    0, if (data.isCritical) R.color.alizarin_crimson else R.color.black_pearl)
            builder.setSpan(span, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return SpannedString(builder)
        }

    val event: SpannedString
        get() {
            val builder = SpannableStringBuilder()
            builder.append(data.buildTitle())

            val span = TypefaceSpanEx(Utils.context, if (data.videoClipWatched) R.font.roboto_regular else R.font.roboto_bold, 17f, 2,
                    0, if (data.isCritical) R.color.alizarin_crimson else R.color.black_pearl)
            builder.setSpan(span, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return SpannedString(builder)
        }

    /**
     * Takes the first case that applies: zone name for events without a user, media info, then
     * user, login, panel user name, and finally a template with the panel user index or 0.
     */
    val info
        get() = when {
            !data.hasUser -> data.zoneName
            data.isMedia -> data.info ?: ""
            !data.user.isNullOrEmpty() -> data.user!!
            !data.userLogin.isNullOrEmpty() -> data.userLogin!!
            !data.panelUserName.isNullOrEmpty() -> data.panelUserName!!
            else -> string(R.string.user_template, data.panelUserIndex ?: 0)
        }

    val hasInfo get() = !info.isNullOrEmpty()

    val avatar get() = if (data.isMedia) null else data.userAvatar

    /**
     * Also requires hasUser, so events without a user never show an avatar.
     */
    val hasAvatar get() = avatar != null && data.hasUser

    val clickable get() = data.isMedia

    val preview get() = data.mediaThumbnail

    val hasPreview get() = data.isMedia

    val hasDot get() = !data.videoClipWatched
}
