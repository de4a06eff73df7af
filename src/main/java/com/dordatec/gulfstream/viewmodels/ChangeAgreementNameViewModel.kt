/*
 * Validates a required agreement name together with its panel name view models, storing each
 * failure as an error message in the matching nameError field.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class ChangeAgreementNameViewModel(
    var name: String = "",
    val panels: List<ChangePanelNameViewModel> = emptyList(),
    var nameError: String? = null
) {

    val panelsTitleVisible: Boolean
        get() = panels.isNotEmpty()

    fun validate(): Boolean {
        var isValid = true

        if (name.isEmpty()) {
            isValid = false
            nameError = string(R.string.empty_error)
        }

        // Every panel is validated so that each one gets its own error shown
        panels.forEach {
            // The infix and evaluates both sides, so later panels still run validate() after
            // isValid turns false; with && they would be skipped.
            isValid = isValid and it.validate()
        }

        return isValid
    }
}
