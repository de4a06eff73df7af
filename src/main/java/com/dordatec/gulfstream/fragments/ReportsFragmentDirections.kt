/*
 * Supplies a NavDirections object that pairs the action id action_reports_to_archiveReports with
 * an isArchive flag, stored under the key that ReportsFragmentArgs.fromBundle reads.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class ReportsFragmentDirections private constructor() {
    /**
     * Defaults to true here, while the receiving args class falls back to false.
     */
    private data class ActionReportsToArchiveReports(
        val isArchive: Boolean = true
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isArchive", this.isArchive)
            return result
        }

        override fun getActionId(): Int = R.id.action_reports_to_archiveReports
    }

    companion object {
        fun actionReportsToArchiveReports(isArchive: Boolean = true): NavDirections =
                ActionReportsToArchiveReports(isArchive)
    }
}
