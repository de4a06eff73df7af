/*
 * Holds a chat day-separator timestamp and formats it on each read through
 * DateUtils.utcToSmartFormat, using the ObjectManager time zone offset and two date patterns.
 */
package com.dordatec.gulfstream.viewmodels.report

import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class ChatDateViewModel(
    val date: Long
) : Serializable {
    val formattedDate: String
        get() = DateUtils.utcToSmartFormat(
            Utils.context,
            date,
            ObjectManager.instance.timeZone.offsetSeconds,
            "dd MMMM yyyy",
            "dd MMMM",
            true
        )
}
