package com.briletec.ui.dialogs

import android.content.Intent
import java.io.Serializable
import java.util.Calendar

/**
 * A date picked in a [DatePickerFragment], with the picker's [tag].
 */
data class DateResult(
    val calendar: Calendar,
    val tag: String
) : Serializable {

    fun toIntent(action: String): Intent = Intent(action).putExtra(KEY_RESULT, this)

    companion object {
        const val KEY_RESULT = "com.briletec.ui.dialogs.DateResult.KEY_RESULT"

        /**
         * Null for a null intent or one without a date result.
         */
        fun fromIntent(intent: Intent?): DateResult? = intent?.getSerializableExtra(KEY_RESULT) as? DateResult
    }
}
