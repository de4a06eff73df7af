/*
 * Tracks a countdown in seconds and formats the remaining time as minutes and zero-padded seconds.
 */
package com.dordatec.gulfstream.viewmodels.objects

data class SmsCodeViewModel(val timeInSecond: Int) {

    var timerIsActive: Boolean = false
    var remainTime = timeInSecond

    private val minutes: Int
        get() = remainTime / 60

    /**
     * Pads single-digit seconds: 65 remaining gives "1:05".
     */
    private val seconds: String
        get() = remainTime.rem(60).let { seconds ->
            seconds.takeIf { it >= 10 }?.toString() ?: "0$seconds"
        }

    val remainTimeStr
        get() = "$minutes:$seconds"
}
