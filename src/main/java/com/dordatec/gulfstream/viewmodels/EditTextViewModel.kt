package com.dordatec.gulfstream.viewmodels

import android.text.InputType
import android.text.TextWatcher

data class EditTextViewModel(
        var hint: String? = "",
        var text: String? = "",
        var isEnabled: Boolean = false,
        var inputType: Int? = null,
        var textWatcher: TextWatcher? = null,
        var helpText: String? = ""
) {

    /** A field to type in, of at most [maxLength] characters; [isNumeric] asks for a number keyboard. */
    constructor(hint: String?, isNumeric: Boolean, maxLength: Int) :
            this(hint, isEnabled = true, inputType = if (isNumeric) InputType.TYPE_CLASS_NUMBER else null) {
        this.maxLength = maxLength
    }

    var error: String? = null
    var maxLength = 32767
    var tag: Any? = null

    /**
     * Helper text shows only for non-empty helpText; the empty default keeps it hidden.
     */
    val helperTextEnabled: Boolean
        get() = !helpText.isNullOrEmpty()
}
