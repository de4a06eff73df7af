/*
 * Enumerates the four contract menu kinds that callers can choose between.
 */
package com.dordatec.gulfstream.models.contract

enum class ContractMenuType {
    OBJECT_INFO,
    OWNER_CONTACTS,
    MAIN_CONTACT,
    FINANCIER
}
