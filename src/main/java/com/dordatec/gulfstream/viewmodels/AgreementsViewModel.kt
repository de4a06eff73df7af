/*
 * Mutable state for a list screen of agreement rows, with an optional footer, floating button
 * flags and toolbar settings.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

/**
 * Defaults read the white color and the objects-list title from resources whenever a caller omits
 * them.
 */
data class AgreementsViewModel(
    var items: List<AgreementViewModel> = listOf(),
    var footer: Any? = null,
    var hasFab: Boolean = false,
    var fabAnimEnabled: Boolean = true,
    var toolbarColor: Int = color(R.color.white),
    var title: String = string(R.string.objects_list),
    var isCloseMode: Boolean? = true,
    var appbarDividerVisible: Boolean = false
)
