package com.dordatec.gulfstream.models.videos

import android.content.Context
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

/**
 * A video shot by a photo sensor; [date] is in unix seconds.
 */
data class Video(
    var id: Int = 0,
    var date: Long = 0L,
    var isAlarm: Boolean = false,
    var preview: Icon? = null
) : Serializable {

    /**
     * When and why the video was shot, e.g. "сегодня 12:30 (по тревоге)".
     */
    fun getSummary(context: Context?): String =
        DateUtils.millisToSmartFormat(context, date * 1000) + " (" +
                string(if (isAlarm) R.string.by_alarm else R.string.by_request) + ")"
}
