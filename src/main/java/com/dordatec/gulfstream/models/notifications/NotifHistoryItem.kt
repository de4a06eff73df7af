/*
 * One history entry; JSON key "name" maps to message, and panelId -1 means any panel.
 */
package com.dordatec.gulfstream.models.notifications

import com.google.gson.annotations.SerializedName

data class NotifHistoryItem(
    var title: String? = null,
    @SerializedName("name") var message: String? = null,
    var date: Long = 0,
    var panelId: Int = -1
)
