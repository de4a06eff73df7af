/*
 * Wraps a list of notification changes in one immutable value.
 */
package com.dordatec.gulfstream.models.notifications

data class NotifUpdater(val list: List<ChangeNotifModel>)
