/*
 * Pairs a menu group type with the more-menu entries listed under it.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.moremenu.MenuGroupType

data class GroupMoreMenuViewModel(
    var groupType: MenuGroupType,
    var subMenu: List<MoreMenuViewModel>
)
