/*
 * After an optional positive delay in milliseconds, appends the message, re-animates the reversed
 * list and scrolls down.
 */
package com.dordatec.gulfstream.presenters

import kotlinx.coroutines.delay

internal suspend fun ChatReportPresenter.addDelayedMessageTask(delayTime: Long, msg: Any) {
    if (delayTime > 0) {
        delay(delayTime)
    }
    viewModels.add(msg)
    viewState.animateList(reverseViewModels)
    viewState.scrollToBottom()
}
