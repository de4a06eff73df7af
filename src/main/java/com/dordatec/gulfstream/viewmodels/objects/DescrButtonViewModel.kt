package com.dordatec.gulfstream.viewmodels.objects

import com.dordatec.gulfstream.models.objects.ObjectButtonType

/**
 * A button with the text [text] that does what [type] names.
 */
data class DescrButtonViewModel(
    val type: ObjectButtonType,
    val text: String
)
