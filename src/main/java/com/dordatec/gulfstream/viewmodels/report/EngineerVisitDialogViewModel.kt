/*
 * Holds the engineer visit dialog state for one ticket. Of its list of days, the first checked one
 * is the current day, and that day supplies the selectable times.
 */
package com.dordatec.gulfstream.viewmodels.report

import com.dordatec.gulfstream.viewmodels.reports.VisitDayViewModel
import com.dordatec.gulfstream.viewmodels.reports.VisitTimeViewModel

data class EngineerVisitDialogViewModel(val ticketId: Int) {

    var isProcess: Boolean = true

    var visitsViewModels: ArrayList<VisitDayViewModel> = arrayListOf()

    val currentDay: VisitDayViewModel?
        get() = visitsViewModels.firstOrNull { it.isChecked }

    val currentTimes: List<VisitTimeViewModel>?
        get() = currentDay?.timesViewModels

    private val hasVisitsDays: Boolean
        get() = visitsViewModels.isNotEmpty()

    /**
     * This stays false while isProcess is still true, which is its starting value, even if days
     * are already loaded.
     */
    val hasVisitsInfo: Boolean
        get() = !isProcess && hasVisitsDays

    val canAccessTime: Boolean
        get() = hasVisitsInfo && currentDay != null

    val canAccessTimesInCurrentDay: Boolean
        get() = !(currentDay?.timesViewModels.isNullOrEmpty())

}
