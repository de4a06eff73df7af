/*
 * Holds smart-lock login form input and errors; validate fills the error fields, and isNextStep
 * switches the shown text from instructions to connection progress.
 */
package com.dordatec.gulfstream.models

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.AppUtils

data class AddSmartLock(
        var login: String? = "",
        var password: String? = "",
        var loginError: String? = null,
        var passwordError: String? = null
) {
    var isNextStep: Boolean = false

    val formattedInfo: String
        get() = string(if (isNextStep) R.string.connection_process else R.string.smart_lock_instruction)

    fun validate(): Boolean {
        loginError = AppUtils.emptyValidateError(login)
        passwordError = AppUtils.passwordValidateError(password)
        // Both checks run on every call, so both errors are set even when the first one fails.
        return loginError == null && passwordError == null
    }
}
