/*
 * Describes an instruction with its caption, type and preview icon, and builds a header map for
 * player requests.
 */
package com.dordatec.gulfstream.models.instructions

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings
import java.io.Serializable
import java.util.Locale

data class Instruction(
    val id: Int = 0,
    var caption: String? = null,
    var type: InstructionType? = null,
    var preview: Icon? = null
): Serializable {

    companion object {
        fun headersForPlayer(): Map<String, String> {
            // Builds a new map on each call, so each call picks up the current token and locale.
            return mutableMapOf<String, String>().apply {
                // Access-Token is added only when a user token is set.
                Settings.userToken?.also { token ->
                    put("Access-Token", token)
                }
                // The language code of the device's default locale, for example "en".
                put("Accept-Language", Locale.getDefault().language)
                put("App", "1")
            }
        }
    }

}
