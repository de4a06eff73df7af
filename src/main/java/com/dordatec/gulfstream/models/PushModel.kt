package com.dordatec.gulfstream.models

/**
 * Body of the push token registration: the device id and its Firebase token.
 */
data class PushModel(
    val uniqueId: String?,
    val pushToken: String?
)
