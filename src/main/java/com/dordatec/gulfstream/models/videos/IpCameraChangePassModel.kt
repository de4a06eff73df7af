/*
 * Holds the camera password change form and its per-field error messages; validate fills the
 * errors from string resources and reports whether the form may be submitted.
 */
package com.dordatec.gulfstream.models.videos

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class IpCameraChangePassModel(

    var currentPass: String? = null,
    var currentPassError: String? = null,

    var newPass: String? = null,
    var newPassError: String? = null,

    var confirmNewPass: String? = null,
    var confirmNewPassError: String? = null

) {

    fun validate(): Boolean {

        // Clears earlier errors first so messages from a previous attempt do not linger.
        var isValid = true

        currentPassError = null
        newPassError = null
        confirmNewPassError = null

        if (currentPass.isNullOrEmpty()) {
            currentPassError = string(R.string.empty_error)
            isValid = false
        }

        if (newPass.isNullOrEmpty()) {
            newPassError = string(R.string.empty_error)
            isValid = false
        }

        if (confirmNewPass.isNullOrEmpty()) {
            confirmNewPassError = string(R.string.empty_error)
            isValid = false
        }

        // Matching is checked only when both new fields are filled, and a mismatch takes
        // precedence over the strength rule: "Abcdefg1" against "Abcdefg2" shows confirm_error on
        // both fields.
        if (!newPass.isNullOrEmpty() && !confirmNewPass.isNullOrEmpty()) {
            if (newPass != confirmNewPass) {
                newPassError = string(R.string.confirm_error)
                confirmNewPassError = string(R.string.confirm_error)
                isValid = false
            } else if (!IpCamera.validatePass(newPass)) {
                newPassError = string(R.string.ai_camera_pass_invalid_error)
                confirmNewPassError = string(R.string.ai_camera_pass_invalid_error)
                isValid = false
            }
        }

        return isValid
    }
}
