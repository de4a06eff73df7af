/*
 * Carries a notification id together with its new enabled flag.
 */
package com.dordatec.gulfstream.models.notifications

data class ChangeNotifModel(
    val id: Int,
    val enabled: Boolean
)
