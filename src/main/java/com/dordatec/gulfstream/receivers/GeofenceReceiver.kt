package com.dordatec.gulfstream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.services.HomeGeofenceService

class GeofenceReceiver : BroadcastReceiver() {

    private companion object {
        const val JOB_ID = 1000
    }

    override fun onReceive(context: Context, intent: Intent) {
        HomeGeofenceService.showGeoLog("geofence onReceive")
        // A missing extra gives -1.
        val objectId = intent.getIntExtra("objectId", -1)
        try {
            // The original extras are copied so the service can read the geofencing event from
            // them. All work of one JobIntentService shares one job id; the object travels in the extras.
            JobIntentService.enqueueWork(context, HomeGeofenceService::class.java, JOB_ID, Intent().putExtras(intent))
        } catch (e: Throwable) {
            HomeGeofenceService.showGeoLog("geofence onReceive error: ${e.message}")
            e.printStackTrace()
            //if geofence service not started
            val event = GeofencingEvent.fromIntent(intent)
            when (event?.geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    HomeGeofenceService.sendNotification(context, objectId, context.getString(R.string.you_leave_object, agreementFor(objectId).name))
                }
            }
        }
    }
}
