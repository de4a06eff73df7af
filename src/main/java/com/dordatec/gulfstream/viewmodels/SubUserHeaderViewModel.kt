/*
 * Sub-user header data; objectName reads the current agreement's name each time it is accessed.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.currentAgreement

data class SubUserHeaderViewModel(var name: String?, val login: String?, var icon: Icon?) {
    val objectName get() = currentAgreement().name
}
