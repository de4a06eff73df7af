/*
 * Mutable, serializable form data for a new agreement: chosen video-monitoring and door-lock
 * option ids, object name and client details.
 */
package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.ClientInfo

import java.io.Serializable

data class CreateNewAgreementModel(
    var videoMonitoringOptionId: Int? = null,
    var doorLockOptionId: Int? = null,
    var objectName: String? = null,
    var clientInfo: ClientInfo? = ClientInfo()
) : Serializable
