package com.dordatec.gulfstream.viewmodels.objects

/**
 * A section title on the object screens, e.g. above the list of the object's systems.
 */
data class SystemInfoViewModel(
    val text: String
)
