/*
 * Map key pairing an agreement id with a panel id, compared by value.
 */
package com.dordatec.gulfstream.models.devices.manager.core

internal data class PanelId(val agreementId: Int, val panelId: Int)
