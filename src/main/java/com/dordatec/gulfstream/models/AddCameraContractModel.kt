/*
 * Holds the form state for adding a camera contract and validates it, storing each field's error
 * message for display.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.utils.AppUtils

data class AddCameraContractModel(
        val data: CreateNewAgreementModel = CreateNewAgreementModel(),
        var objectNameError: String? = null,
        var phoneNumberError: String? = null,
        var agree: Boolean = false
) {
    fun validate(): Boolean {
        // The trimmed name is written back into data, so the caller keeps the trimmed value.
        data.objectName = data.objectName?.trim()
        objectNameError = AppUtils.emptyValidateError(data.objectName)
        var result = objectNameError.isNullOrEmpty()
        // The phone error is cleared so the phone number is checked on every call
        phoneNumberError = null
        if (phoneNumberError.isNullOrEmpty()) {
            // A missing client info or phone number is validated as an empty string.
            phoneNumberError = AppUtils.russianPhoneValidate(data.clientInfo?.phoneNumber ?: "")
            result = result && phoneNumberError.isNullOrEmpty()
        }
        return result
    }
}
