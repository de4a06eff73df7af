/*
 * Immutable holder for one header text, empty by default.
 */
package com.dordatec.gulfstream.viewmodels.pinned

data class HeadInfoViewModel(
    val text: String = ""
)
