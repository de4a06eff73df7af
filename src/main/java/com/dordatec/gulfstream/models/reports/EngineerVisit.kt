/*
 * Engineer visit parsed by Gson, with visitDate read from the plannedVisitDate key; every field is
 * nullable.
 */
package com.dordatec.gulfstream.models.reports

import com.google.gson.annotations.SerializedName

data class EngineerVisit(
    var plannedAt: String?,
    var state: EngineerVisitState?,
    @SerializedName("plannedVisitDate")
    var visitDate: TimePeriod?,
    var engineer: Engineer? = null
)
