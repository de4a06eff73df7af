/*
 * Pairs an alert event with a flag saying whether an arming change or the user cancelled it, and
 * picks the matching localized cancel message from that flag.
 */
package com.dordatec.gulfstream.viewmodels.alertsignals

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.utils.Identifiable

data class ParsedAlertViewModel(val event: Event, val cancelledByChangeArm: Boolean) :
    Identifiable {
    /**
     * Uses the class's simple name, so every instance returns the same serial.
     */
    override val serial: String
        get() = this::class.simpleName!!

    val cancelInfoText: String
        get() = string(
            if (cancelledByChangeArm) R.string.alarm_cancelled_by_change_arm
            else R.string.alarm_cancelled_by_user
        )
}
