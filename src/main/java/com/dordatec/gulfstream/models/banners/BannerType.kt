/*
 * Banner kinds; Gson maps the JSON value EngineerPlannedVisit to the single constant.
 */
package com.dordatec.gulfstream.models.banners

import com.google.gson.annotations.SerializedName

enum class BannerType {
    @SerializedName("EngineerPlannedVisit")
    ENGINEER_PLANNED_VISIT,
}
