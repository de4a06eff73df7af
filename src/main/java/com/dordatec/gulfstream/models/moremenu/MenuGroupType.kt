/*
 * Lists the four group kinds for more-menu entries.
 */
package com.dordatec.gulfstream.models.moremenu

enum class MenuGroupType {
    AGREEMENT,
    USERS,
    DEVICES,
    CONTACTS,
}
