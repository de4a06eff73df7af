/*
 * Turns the current panel's alert events into a view model for the alert display and records on
 * the current panel whether an alert is active. prepareNewAlerts replaces and date-sorts the
 * stored events and trims them at the last type-29 event. It then picks the first event not of
 * type 16 as the alert and chooses a triggered or parsed view model by how soon a type-16 or user
 * event follows it. updateSettings writes the result onto currentPanel() and saves Settings.
 */
package com.dordatec.gulfstream.models.alertsignals

import com.dordatec.gulfstream.drawables.WavesDrawable
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.fragments.ToolbarFragment2
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel
import com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel

data class AlertManager(private val events: MutableList<Event> = ArrayList(), var wavesDrawable: WavesDrawable? = null) {

    var alertViewModel: Identifiable? = null

    val alertEvent: Event? get() = events.firstOrNull { it.type != 16 }

    /**
     * Holds the configured cancel time in milliseconds, or 0 when none is set.
     */
    private val secondsToCancel: Long get() = Settings.config.timeToCancelAlertInMillis ?: 0
    private val hasCancel: Boolean get() = currentPanel().support(OperationType.CANCEL_ALARM)

    private fun isMainFragment() = ToolbarActivity2.activeScreen == MainActivity::class.simpleName && ToolbarFragment2.activeScreen == MainFragment::class.simpleName

    fun prepareNewAlerts(newAlerts: List<Event>?) {
        events.clear()
        events.addAll(newAlerts ?: ArrayList())

        if (events.size > 1) {
            events.sortBy { it.date }
        }

        // Drop everything up to and including the last event of type 29
        events.lastOrNull { it.type == 29 }?.let { lastParsedByOperator ->
            events.removeAll { event -> event.date <= lastParsedByOperator.date }
        }

        val event = events.firstOrNull { it.type != 16 }
        if (event == null) {
            updateSettings(false)

            alertViewModel = null
            return
        }

        // Every event before the alert is type 16, so these are the alert and all later events.
        events.filter { it.date >= event.date }.let { alertAndUserActions ->

            val parsedEvent = alertAndUserActions.firstOrNull { it.type == 16 || it.hasUser }

            // Searching all events gives the same result as searching the filtered list, because
            // earlier events are all type 16.
            val reason = events.lastOrNull { it.type != 16 && !it.hasUser }?.info

            if (parsedEvent == null) {
                // The alert counts as seen when the main screen is showing; otherwise the panel's
                // previous flag is kept, defaulting to false.
                val hasBeenSeen = if (isMainFragment()) true else currentPanel().triggeredAlert?.hasBeenSeen
                updateSettings(true, hasBeenSeen ?: false)
                alertViewModel = TriggeredAlertViewModel(event, secondsToCancel, hasCancel, reason).also { it.wavesDrawable = wavesDrawable ?: WavesDrawable() }
            } else {
                // The gap is compared with the cancel time divided by 1000. With 30000 the limit
                // is 30: a gap of 10 gives a parsed model, while 40 keeps the alert triggered.
                alertViewModel = if (parsedEvent.date - event.date < secondsToCancel / 1000) ParsedAlertViewModel(parsedEvent, parsedEvent.type == 16)
                else TriggeredAlertViewModel(event, secondsToCancel, hasCancel, reason).also { it.wavesDrawable = wavesDrawable ?: WavesDrawable() }

                // The alert stays enabled only for a triggered model, and it is marked seen only
                // while the main screen shows.
                updateSettings(alertViewModel is TriggeredAlertViewModel, isMainFragment())
            }
        }
    }

    private fun updateSettings(alertIsEnabled: Boolean, hasBeenSeen: Boolean = false) {
        currentPanel().let {
            it.triggeredAlert = if (alertIsEnabled) TriggeredAlert(hasBeenSeen) else null
            Settings.save()
        }
    }
}
