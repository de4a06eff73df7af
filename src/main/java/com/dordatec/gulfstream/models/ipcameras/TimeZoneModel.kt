/*
 * Pairs a time zone id with the TimeZoneViewModel it belongs to.
 */
package com.dordatec.gulfstream.models.ipcameras

import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel

data class TimeZoneModel(
    val id: String,
    val viewModel: TimeZoneViewModel
)
