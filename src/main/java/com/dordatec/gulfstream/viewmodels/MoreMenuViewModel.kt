/*
 * Maps a menu type to its display name and icon. For two types it also maps to a badge count read
 * from the current agreement. The name, icon and count getters resolve resources or read the
 * agreement on every access, so nothing is cached.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.moremenu.MenuType

data class MoreMenuViewModel(
    val typeMenu: MenuType
) {

    /**
     * Each branch reads a string resource, except RENEGOTIATION, which is empty, and TEST_DEV,
     * which is an inline literal.
     */
    val menuName: String
        get() = when (typeMenu) {
            MenuType.AGREEMENT_INFO -> string(R.string.contract_info)
            MenuType.CONTRACT_STOP -> string(R.string.contract_suspensions)
            MenuType.RENEGOTIATION -> ""
            MenuType.PROMO -> string(R.string.promos)
            MenuType.USERS -> string(R.string.system_users)
            MenuType.CONTACTLESS_KEYS -> string(R.string.contactless_keys)
            MenuType.AUTH_PERSONS -> string(R.string.auth_persons)
            MenuType.SUB_USERS -> string(R.string.app_users)
            MenuType.DEVICES -> string(R.string.devices)
            MenuType.INSTRUCTIONS -> string(R.string.instructions)
            MenuType.NOTIFICATIONS -> string(R.string.notifications)
            MenuType.REPORTS -> string(R.string.reports)
            MenuType.ABOUT -> string(R.string.about)
            MenuType.TEST_DEV -> "Тестирование сигнализации"
        }

    /**
     * With no else branch, this when must cover every MenuType, so adding a type requires a new
     * branch here and in menuName.
     */
    val icon: Drawable
        get() = when (typeMenu) {
            MenuType.AGREEMENT_INFO -> drawable(R.drawable.ic_notes)
            MenuType.CONTRACT_STOP -> drawable(R.drawable.ic_time)
            MenuType.RENEGOTIATION -> drawable(R.drawable.ic_docs)
            MenuType.PROMO -> drawable(R.drawable.ic_sale)
            MenuType.USERS -> drawable(R.drawable.ic_chooser)
            MenuType.CONTACTLESS_KEYS -> drawable(R.drawable.ic_keys)
            MenuType.AUTH_PERSONS -> drawable(R.drawable.ic_user_phone)
            MenuType.SUB_USERS -> drawable(R.drawable.ic_add_user)
            MenuType.DEVICES -> drawable(R.drawable.ic_jack)
            MenuType.INSTRUCTIONS -> drawable(R.drawable.ic_icn_instruction)
            MenuType.NOTIFICATIONS -> drawable(R.drawable.ic_icn_notification)
            MenuType.REPORTS -> drawable(R.drawable.ic_icon_messages)
            MenuType.ABOUT -> drawable(R.drawable.ic_icn_info)
            MenuType.TEST_DEV -> drawable(R.drawable.ic_icn_pressure)
        }

    private fun getUnreadMessagesCount(): Int {
        return currentAgreement().reportsBadgeCount
    }

    private fun getUnreadRequestsUsers(): Int {
        return currentAgreement().accessRequestsForMeCount
    }

    /**
     * Only SUB_USERS and REPORTS have counts, and -1 marks every other type as having none. The
     * value is recomputed from currentAgreement() on each access.
     */
    private val countNotifications: Int
        get() = when (typeMenu) {
            MenuType.SUB_USERS -> getUnreadRequestsUsers()
            MenuType.REPORTS -> getUnreadMessagesCount()
            else -> -1
        }

    /**
     * A zero count hides the badge just as -1 does; for example, REPORTS with a reportsBadgeCount
     * of 3 gives true.
     */
    val menuWithCount: Boolean
        get() = countNotifications > 0

    /**
     * Only meaningful when menuWithCount is true; otherwise it can read "-1" or "0".
     */
    val countText: String
        get() = countNotifications.toString()
}
