/*
 * Reply kinds that Gson maps from the names Comment, Link and BatteryReplacement.
 */
package com.dordatec.gulfstream.models.reports

import com.google.gson.annotations.SerializedName

enum class ReplyKind {
    @SerializedName("Comment") TYPE_COMMENT,
    @SerializedName("Link") TYPE_LINK,
    @SerializedName("BatteryReplacement") TYPE_BATTERY_REPLACEMENT
}
