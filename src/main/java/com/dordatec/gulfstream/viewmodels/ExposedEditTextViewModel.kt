/*
 * State for an editable dropdown field: hint, current text, selectable items, and manual-input and
 * enabled flags.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Item

data class ExposedEditTextViewModel(
    var hint: String? = "",
    var currentValue: String? = "",
    var variables: ArrayList<Item>? = null,
    var hasManualInput: Boolean? = false,
    var isEnabled: Boolean = true
) {

    /**
     * Returns the first item whose name equals currentValue; null when variables is null or no
     * name matches.
     */
    fun getCurrentItemFromName(): Item? {
        variables?.forEach {
            if (it.name == currentValue) {
                return it
            }
        }
        return null
    }
}
