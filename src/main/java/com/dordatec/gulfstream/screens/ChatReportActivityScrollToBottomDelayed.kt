/*
 * Suspends for 500 milliseconds, then asks the activity to scroll to the bottom.
 */
package com.dordatec.gulfstream.screens

import kotlinx.coroutines.delay

class ChatReportActivityScrollToBottomDelayed(private val activity: ChatReportActivity) {
    suspend fun execute() {
        delay(500)
        activity.scrollToBottom()
    }
}
