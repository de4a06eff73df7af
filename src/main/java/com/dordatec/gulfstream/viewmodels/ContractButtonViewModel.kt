/*
 * Maps a contract menu type to its button label from string resources.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.contract.ContractMenuType
import com.dordatec.gulfstream.models.contract.ContractMenuType.*

data class ContractButtonViewModel(val menuType: ContractMenuType) {
    val name
        get() = when (menuType) {
            OBJECT_INFO -> string(R.string.object_info)
            OWNER_CONTACTS -> string(R.string.contract_owner_contacts)
            MAIN_CONTACT -> string(R.string.main_contact)
            FINANCIER -> string(R.string.financier)
        }
}
