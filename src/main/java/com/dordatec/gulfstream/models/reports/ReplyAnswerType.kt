/*
 * Answer types, each with a fixed answerName string and a localized button label.
 */
package com.dordatec.gulfstream.models.reports

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

enum class ReplyAnswerType(val answerName: String) {
    ENGINEER_VISIT_PLANNED("open-planning-form"), BATTERY_REPLACEMENT("self-battery-replacement");

    /**
     * Looked up from string resources on each access; the exhaustive when needs a branch for any
     * new constant.
     */
    val nameButton
        get() = when (this) {
            ENGINEER_VISIT_PLANNED -> string(R.string.planned_visit)
            BATTERY_REPLACEMENT -> string(R.string.replace_myself)
        }
}
