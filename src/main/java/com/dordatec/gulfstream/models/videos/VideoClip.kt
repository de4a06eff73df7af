/*
 * Holds one recorded video clip and derives its start and end times in epoch milliseconds by
 * parsing the shotAt text with the app date-time formatter.
 */
package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.utils.DateUtils

import java.text.ParseException

data class VideoClip(
    var id: Int = 0,
    var shotAt: String? = null,
    var cameraId: Int = 0,
    var cameraName: String? = null,
    var transmitterId: Int = 0,
    var isAlarm: Boolean = false,
    var codec: String? = null,
    var thumbnail: Icon? = null,
    var duration: String? = null
) {
    /**
     * Returns -1 when shotAt does not parse, while a null shotAt throws from the non-null
     * assertion instead.
     */
    val shotAtMillis: Long
        get() {
            return try {
                DateUtils.appDateTimeFormatter().parse(shotAt!!)!!.time
            } catch (e: ParseException) {
                e.printStackTrace()
                -1L
            }
        }

    /**
     * Start plus the fixed duration, e.g. a start of 1000 gives 33000; null only when that sum is
     * negative.
     */
    val endMillis: Long? get() {
        val expiredAt = shotAtMillis + durationInMillis
        return if (expiredAt >= 0) {
            expiredAt
        } else {
            null
        }
    }

    /**
     * Always 32000 ms; the duration field is not read here.
     */
    val durationInMillis get() = 32 * 1000L

}
