/*
 * Holds one panel's editable name, building its hint from the position and taking the maximum
 * length from the shared config.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings

data class ChangePanelNameViewModel(
    val id: Int = 0,
    val pos: Int = 0,
    var name: String = "",
    var nameError: String? = null
) {

    val hint: String
        get() = string(R.string.system_template, pos)

    val maxLength: Int
        get() = Settings.config.maxSystemNameLength

    fun validate(): Boolean {
        // Only an empty name sets nameError; any non-empty name returns true.
        if (name.isEmpty())
            nameError = string(R.string.empty_error)
        return name.isNotEmpty()
    }
}
