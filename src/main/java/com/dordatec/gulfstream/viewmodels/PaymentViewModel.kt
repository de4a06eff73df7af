/*
 * Holds a payment form's amount, contract and email, and converts the amount to and from text.
 * validate sets an error string for each field and returns true only when both errors end up null.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.ironwaterstudiolegacy.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import com.dordatec.gulfstream.utils.floatDigitsOnly

data class PaymentViewModel(
    var amount: Float? = null,
    var contract: String? = null,
    var email: String? = null
) {
    var amountError: String? = null
    var emailError: String? = null

    var amountText: String?
        get() {
            return amount?.let { NumberUtils.DECIMAL_FORMAT.format(it.toDouble()) } ?: ""
        }
        set(value) {
            // Text is filtered with floatDigitsOnly before parsing, and text that still does not
            // parse sets amount to null.
            amount = value?.floatDigitsOnly?.toFloatOrNull()
        }

    fun validate(): Boolean {
        // A missing amount counts as 0 and so fails the greater-than-zero check.
        val amount = amount ?: 0f
        if (!(amount > 0f)) {
            amountError = string(R.string.value_must_be_greater_zero)
        } else {
            amountError = null
        }

        val email = email
        if (!Utils.isValidEmail(email)) {
            emailError = string(R.string.incorrect_email_format)
        } else {
            emailError = null
        }

        return amountError == null && emailError == null
    }
}
