/*
 * Holds a triggered alert's event and cancel window and works out, from the clock at each read,
 * the seconds left, whether cancelling is still allowed, and the localized info and
 * countdown-button texts. Nothing is cached, so callers read again to refresh.
 */
package com.dordatec.gulfstream.viewmodels.alertsignals

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.drawables.WavesDrawable
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.utils.Identifiable

data class TriggeredAlertViewModel(
    val event: Event,
    var secondsToCancelInMillis: Long,
    var canCancel: Boolean,
    var sensorName: String?
) : Identifiable {

    var wavesDrawable: WavesDrawable? = null

    override val serial: String
        get() = this::class.simpleName!!

    /**
     * Adds whole seconds to event.date, so event.date counts as seconds: date 1000, window 30000
     * ms and clock 1005000 ms give 1000 + 30 - 1005 = 25.
     */
    private val remainingSeconds get() = event.date + secondsToCancelInMillis / 1000 - System.currentTimeMillis() / 1000

    private val formattedSeconds: String
        get() = if (timeIsUp) "00" else (remainingSeconds % 60).let { remaining ->
            if (remaining < 10) ("0$remaining") else remaining.toString()
        }

    private val formattedMinutes
        get() = (remainingSeconds / 60).toString()

    /**
     * With exactly zero seconds left, time is not yet up.
     */
    val timeIsUp get() = remainingSeconds < 0

    val alertSignalInfo: String
        get() = string(
            if (cancelIsActive) R.string.alarm_signal_is_process_info
            else R.string.alarm_signal_is_process
        )

    val alertSensorInfo: String
        get() = string(R.string.alert_value, sensorName ?: "")

    val cancelIsActive get() = !timeIsUp && canCancel

    val buttonText: String
        get() = string(R.string.cancel_alarm_value, "($formattedMinutes:$formattedSeconds)")


}
