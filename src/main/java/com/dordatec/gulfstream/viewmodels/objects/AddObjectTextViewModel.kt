package com.dordatec.gulfstream.viewmodels.objects

/**
 * A paragraph of explanation on the add-object screens.
 */
data class AddObjectTextViewModel(
    val text: String
)
