/*
 * Holds navigation badge counters; badges show only for positive counts, and serial is the class
 * name.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

data class MainNavigationViewModel(
        var unreadEventsCount: Int = 0,
        var hasDebt: Boolean = false,
        var unreadMessageCount: Int = 0,
        ) : Identifiable {
    override val serial: String
        get() = this::class.simpleName!!

    /**
     * Capped text, e.g. 150 becomes "99+", while events text is uncapped.
     */
    val reportsBadgeText: String
        get() = if (unreadMessageCount > 99) "99+" else unreadMessageCount.toString()

    val eventsBadgeText: String
        get() = unreadEventsCount.toString()

    val hasEventsBadge: Boolean
        get() = unreadEventsCount > 0

    val hasReportsBadge: Boolean
        get() = unreadMessageCount > 0
}
