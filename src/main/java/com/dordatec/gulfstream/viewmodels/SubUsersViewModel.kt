/*
 * Holds the sub-user rows and derives help text that embeds the configured maximum sub-user count.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings

data class SubUsersViewModel(
    var listViewModels: ArrayList<SubUserViewModel> = ArrayList<SubUserViewModel>()
) {

    val hasElements: Boolean
        get() = listViewModels.isNotEmpty()

    val emptyText: String
        get() = string(R.string.sub_user_help_short, maxSubUsersCount)

    /**
     * Null for an empty list; otherwise the footer reuses the same help text as emptyText.
     */
    val footerViewModel: SubUsersFooterViewModel?
        get() = if (hasElements) SubUsersFooterViewModel(emptyText) else null

    private val maxSubUsersCount: Int
        get() = Settings.config.maxSubUsersCount

}
