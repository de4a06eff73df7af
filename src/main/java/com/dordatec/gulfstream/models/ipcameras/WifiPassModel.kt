/*
 * Holds Wi‑Fi name and password input with their error texts, and checks whether the form may
 * advance.
 */
package com.dordatec.gulfstream.models.ipcameras

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class WifiPassModel(
    var name: String? = "", var nameError: String? = null, var isValidName: Boolean = false,
    var pass: String? = "", var passError: String? = null
) {

    fun isNextEnabled(): Boolean {
        return name != null && name!!.isNotEmpty()
    }

    /**
     * Sets only nameError; passError counts as it stands.
     */
    fun validate(): Boolean {
        nameError = if (!isValidName) string(R.string.select_wifi) else null

        return nameError.isNullOrEmpty() && passError.isNullOrEmpty()
    }
}
