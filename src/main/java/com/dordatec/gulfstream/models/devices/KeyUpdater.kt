package com.dordatec.gulfstream.models.devices

/**
 * Body of a contactless key change: its new name.
 */
data class KeyUpdater(
    val name: String?
)
