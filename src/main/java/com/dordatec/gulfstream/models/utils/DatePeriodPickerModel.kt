/*
 * Holds the date bounds, the disabled ranges and an optional start and end of a selected period
 * for a date-period picker, and serializes as a whole.
 */
package com.dordatec.gulfstream.models.utils

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import java.io.Serializable
import java.util.HashSet

data class DatePeriodPickerModel(
        val minDate: Long,
        val maxDate: Long,
        val disabledPeriods: HashSet<Pair<Long, Long>>,
        val startSelection: Long? = null,
        val endSelection: Long? = null
) : Serializable {
    // Only the "nothing selected" state produces text; a selected period yields an empty builder
    fun getSelectedPeriodFormatted() = SpannableStringBuilder().apply {
        // Both ends must be null. A half-set selection, with only start or only end, also leaves
        // the builder empty.
        if (startSelection == null && endSelection == null) {
            // The text is styled with regular Roboto at size 16 in gray7.
            append(Utils.context, R.font.roboto_regular, 16f, 2, color = R.color.gray7, text = string(R.string.not_recognized))
        }
    }
}
