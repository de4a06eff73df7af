/*
 * Combines the user, icon and menu groups with a display name.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.user.User

data class MoreViewModel(
    var user: User? = null,
    var icon: Icon? = null,
    var itemsViewModels: MutableList<GroupMoreMenuViewModel> = ArrayList()
) {
    /**
     * Uses userName, else login, skipping blank values, else the cabinet string; a null user
     * yields that string.
     */
    fun getName(): String = user?.userName?.takeIf { it.isNotBlank() }
        ?: user?.login?.takeIf { it.isNotBlank() }
        ?: string(R.string.cabinet)
}
