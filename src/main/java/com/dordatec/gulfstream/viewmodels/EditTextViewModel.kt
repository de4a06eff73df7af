package com.dordatec.gulfstream.viewmodels

import android.text.TextWatcher

data class EditTextViewModel(
        var hint: String? = "",
        var text: String? = "",
        var isEnabled: Boolean = false,
        var inputType: Int? = null,
        var textWatcher: TextWatcher? = null,
        var helpText: String? = ""
) {

    var error: String? = null
    var maxLength = 32767
    var tag: Any? = null

    /**
     * Helper text shows only for non-empty helpText; the empty default keeps it hidden.
     */
    val helperTextEnabled: Boolean
        get() = !helpText.isNullOrEmpty()
}
