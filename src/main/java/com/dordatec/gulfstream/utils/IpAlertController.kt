/*
 * Polls the server for the newest IP alert event of the selected panel, stores it on that panel,
 * saves the agreement and broadcasts an update. startMonitoring runs a loop that calls
 * updateEvents and then sleeps until the stored alert's window ends, or for one minute.
 * stopMonitoring cancels the loop and any pending request after a half-second delay, and a start
 * call made during that delay aborts the stop.
 */
package com.dordatec.gulfstream.utils

import android.content.Intent
import com.briletec.requests.ResponseInfo
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.server.EventsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object IpAlertController {

    const val ACTION_UPDATE_IP_ALERT = "com.dordatec.gulfstream.utils.IpAlertController.ACTION_UPDATE_IP_ALERT"

    private var job: Job? = null
    /**
     * Holds the delayed stop so a later startMonitoring can cancel it.
     */
    private var cancelJob: Job? = null
    private var deferred: Deferred<ResponseInfo<ApiResult<Array<Event>>>>? = null

    fun startMonitoring() {
        // Cancelling the pending stop first means a stop followed at once by a start leaves an
        // active loop running.
        cancelJob?.cancel()
        if (job?.isActive == true) return
        if (Settings.userToken.isNullOrEmpty() || currentPanel().notSupportAll(OperationType.CONFIRM_VIDEO_ALARM, OperationType.LIVE_VIEW_SOS)) return

        job = GlobalScope.launchHere {
            if (!currentPanel().support(OperationType.GET_IP_CAMERAS)) return@launchHere
            while (true) {
                updateEvents().join()

                val lastIpAlertEvent = currentPanel().lastIpAlertEvent
                // With ipSosTimeAvailableMillis 300000 and an alert 120000 ms old, the loop waits
                // 180000 ms; with no alert, or an expired one, it waits 60000 ms.
                delay(if (lastIpAlertEvent != null && timeRemainMillis(lastIpAlertEvent) > 0) timeRemainMillis(lastIpAlertEvent) else 60000)

            }
        }
    }

    fun stopMonitoring() {
        // When neither the loop nor the request is active, there is nothing to cancel and no
        // delayed stop is scheduled.
        if (job?.isActive != true && deferred?.isActive != true) return
        cancelJob = GlobalScope.launchUI {
            delay(500)
            job?.cancel()
            deferred?.cancel()
        }
    }

    fun restartMonitoring() {
        stopMonitoring()
        startMonitoring()
    }

    private const val EVENT_ID_IP_ALERT = 24

    fun updateEvents() =
        GlobalScope.launchHere {
            // Start of the alert window in epoch seconds, the same unit as the end bound passed in
            // the request.
            val from = (System.currentTimeMillis() - Settings.config.ipSosTimeAvailableMillis) / 1000
            val transmitterId = Settings.selectedPanelId

                // Kept in a field so stopMonitoring can cancel a request still in flight.
                deferred = async(Dispatchers.IO) { EventsService.eventsByTransmitter(transmitterId, 1, 1, from, System.currentTimeMillis() / 1000, listOf(EVENT_ID_IP_ALERT)).call<ApiResult<Array<Event>>>() }
                val event = deferred?.await()?.result()?.firstOrNull()
                // An empty result stores null, which clears an earlier alert on that panel.
                currentAgreement().panelOrNull(transmitterId)?.lastIpAlertEvent = event
                currentAgreement().save()

                sendLocalBroadcast(Utils.context, Intent(ACTION_UPDATE_IP_ALERT))
                sendLocalBroadcast(Utils.context, Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))

                restartMonitoring()
        }

    fun timeRemainDate(event: Event?): Date {
        val now = Utils.date(true)
        now.add(Calendar.MILLISECOND, timeRemainMillis(event).toInt())
        return now.time
    }

    fun timeRemainMillis(event: Event?): Long {
        // The remaining part of the alert window, floored at zero; a null event gives 0.
        return event?.let { max(0L, Settings.config.ipSosTimeAvailableMillis - (System.currentTimeMillis() - it.dateMillis)) } ?: 0L
    }
}
