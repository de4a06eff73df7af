package com.dordatec.gulfstream.viewmodels

/**
 * The help text under the sub-users list.
 */
data class SubUsersFooterViewModel(
    val text: String
)
