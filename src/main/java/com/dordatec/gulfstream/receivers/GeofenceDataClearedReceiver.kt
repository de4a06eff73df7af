/*
 * Restores home geofences when the device finishes booting or when Google Play services data is
 * cleared. If background location is available, every agreement with location notifications
 * enabled and a home location is registered again. If it is not available, location notifications
 * are switched off for all agreements instead.
 */
package com.dordatec.gulfstream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.services.HomeGeofenceService
import com.dordatec.gulfstream.utils.backgroundLocationAvailable

class GeofenceDataClearedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val bootCompleteAction = intent.action == Intent.ACTION_BOOT_COMPLETED
        // The cleared-data broadcast counts only when its data URI mentions the Google Play
        // services package.
        val mapsUpdateAction = intent.action == Intent.ACTION_PACKAGE_DATA_CLEARED
                && intent.data != null
                && intent.data.toString().contains("com.google.android.gms")

        if ((bootCompleteAction || mapsUpdateAction) && context.backgroundLocationAvailable) {
        //restore all geofences
            val restoreItems = allAgreements()
            for (key in restoreItems.keys) {
                val homeLocation = agreementFor(key).homeLocation
                // Agreements without a home location are skipped even when notifications are
                // enabled.
                if (agreementFor(key).isLocationNotifEnabled && homeLocation != null) {
                    HomeGeofenceService.register(context, key, homeLocation)
                }
            }
        } else if (bootCompleteAction || mapsUpdateAction) { //if bg location permission disabled -> turn off GeoFence notification
            for (key in allAgreements().keys) {
                agreementFor(key).isLocationNotifEnabled = false
            }
            // The flags are changed on each agreement, but save is called once, on
            // currentAgreement().
            currentAgreement().save()
        }
    }

}
