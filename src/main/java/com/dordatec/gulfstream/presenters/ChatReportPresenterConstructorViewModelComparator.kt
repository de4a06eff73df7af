package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.reports.Reply

// Orders replies by date, oldest first
internal fun ChatReportPresenter.sortByComparator() = Comparator<Reply> { o1, o2 ->
    compareValuesBy(o1, o2) { it.date }
}
