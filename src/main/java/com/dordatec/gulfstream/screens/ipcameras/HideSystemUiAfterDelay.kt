/*
 * Waits one second in a coroutine, then hides the LiveActivity's system UI.
 */
package com.dordatec.gulfstream.screens.ipcameras

import kotlinx.coroutines.delay

suspend fun LiveActivity.hideSystemUiAfterDelay() {
    delay(1000)
    hideSystemUI()
}
