/*
 * Holds a notification settings screen's notification items, their device mappings and a footer
 * object.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.notifications.NotifDeviceStruct
import com.dordatec.gulfstream.models.notifications.NotifModel

data class NotifSettingsViewModel(
    var items: List<NotifModel> = emptyList(),
    var mapping: List<NotifDeviceStruct> = emptyList(),
    val footer: Any = Any()
)
