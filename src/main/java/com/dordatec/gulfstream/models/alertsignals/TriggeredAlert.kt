/*
 * Holds a serializable seen flag for a triggered alert, false until set.
 */
package com.dordatec.gulfstream.models.alertsignals

import java.io.Serializable

data class TriggeredAlert(
    var hasBeenSeen: Boolean = false
) : Serializable
