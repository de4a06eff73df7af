/*
 * Holds the header's unread-archive-messages flag, which stays null until assigned.
 */
package com.dordatec.gulfstream.viewmodels

data class ReportsHeaderViewModel(var hasUnreadArchiveMessages: Boolean? = null)
