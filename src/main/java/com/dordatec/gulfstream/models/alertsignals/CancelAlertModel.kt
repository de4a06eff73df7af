/*
 * Pairs a transmitter id with an event id as one value.
 */
package com.dordatec.gulfstream.models.alertsignals

data class CancelAlertModel(val transmitterId: Int, val eventId: Int)
