/*
 * Holds a user name; validate stores the empty-check error and passes only when none came back.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.utils.AppUtils

data class ChangeUsernameViewModel(var userName: String) {

    var error: String? = ""

    fun validate(): Boolean {
        error = AppUtils.emptyValidateError(userName)
        return error.isNullOrEmpty()
    }
}
