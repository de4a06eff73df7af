/*
 * Lists the more-menu entry kinds, Serializable so values can pass through Java serialization.
 */
package com.dordatec.gulfstream.models.moremenu

import java.io.Serializable

enum class MenuType : Serializable {
    AGREEMENT_INFO,
    CONTRACT_STOP,
    RENEGOTIATION,
    PROMO,
    USERS,
    CONTACTLESS_KEYS,
    AUTH_PERSONS,
    SUB_USERS,
    DEVICES,
    INSTRUCTIONS,
    NOTIFICATIONS,
    REPORTS,
    ABOUT,
    TEST_DEV,
}
