/*
 * Pairs an agreement form model with error messages for its object name and phone number;
 * validate() trims the name, refreshes both errors and returns true only when both are null.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.utils.AppUtils

data class AddSmartLockContract(
    val data: CreateNewAgreementModel = CreateNewAgreementModel(),
    var objectNameError: String? = null,
    var phoneNumberError: String? = null
) {

    fun validate(): Boolean {
        data.objectName = data.objectName?.trim()
        objectNameError = AppUtils.emptyValidateError(data.objectName)
        phoneNumberError = AppUtils.emptyValidateError(data.clientInfo?.phoneNumber)
        // The phone format check runs only when the emptiness check left no message, so a missing
        // number keeps its emptiness error.
        if (phoneNumberError.isNullOrEmpty()) {
            phoneNumberError = AppUtils.russianPhoneValidate(data.clientInfo?.phoneNumber ?: "")
        }
        return objectNameError == null && phoneNumberError == null
    }
}
