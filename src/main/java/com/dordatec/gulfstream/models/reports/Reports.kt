package com.dordatec.gulfstream.models.reports

import com.dordatec.gulfstream.viewmodels.ReportViewModel

/**
 * A page of the tickets list, ready to show.
 */
class Reports(
    val listViewModels: List<ReportViewModel> = emptyList()
)
