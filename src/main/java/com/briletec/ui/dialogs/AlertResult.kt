/*
 * Carries a dialog's pressed button id and tag as a serializable value, packed into an Intent
 * extra and unpacked from it.
 */
package com.briletec.ui.dialogs

import android.content.Intent
import java.io.Serializable

data class AlertResult(
    val id: Int,
    val tag: String
) : Serializable {
    fun toIntent(action: String): Intent = Intent(action).putExtra(KEY_RESULT, this)


    companion object {
        const val KEY_RESULT = "com.briletec.dialogs.AlertResult.KEY_RESULT"
        fun fromIntent(intent: Intent?): AlertResult? {
            // Gives null when the intent is null or its extra is absent or not an AlertResult.
            return intent?.getSerializableExtra(KEY_RESULT) as? AlertResult
        }
    }
}
