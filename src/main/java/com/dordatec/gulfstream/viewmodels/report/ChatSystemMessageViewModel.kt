package com.dordatec.gulfstream.viewmodels.report

/**
 * A notice from the app itself in the support chat, e.g. that an operator is being looked for.
 */
data class ChatSystemMessageViewModel(
    val msg: String
)
