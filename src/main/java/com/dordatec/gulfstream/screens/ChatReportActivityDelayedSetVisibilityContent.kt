/*
 * Waits timeMillis on the calling coroutine, then shows or removes the activity's clContent view;
 * it touches a view, so it should resume on the main thread.
 */
package com.dordatec.gulfstream.screens

import android.view.View
import com.dordatec.gulfstream.databinding.ActivityChatReportBinding
import kotlinx.coroutines.delay

class ChatReportActivityDelayedSetVisibilityContent(private val timeMillis: Long, private val activity: ChatReportActivity, private val isVisible: Boolean) {
    suspend fun execute() {
        delay(timeMillis)
        (activity.binding as ActivityChatReportBinding).clContent.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
