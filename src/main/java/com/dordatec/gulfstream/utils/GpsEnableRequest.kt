/*
 * Checks with Play services whether the device's location settings allow high-accuracy updates
 * and, if they don't, shows the system dialog to change them, giving back a Boolean from a
 * suspending call. A check that settles right away resumes at once, while RESOLUTION_REQUIRED
 * keeps the continuation in a field until the host activity forwards its onActivityResult here.
 * The resumed flag lets each request resume its continuation at most once, and both fields are
 * reset at the start of every request.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.briletec.utils.launchHere
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

class GpsEnableRequest(val activity: Activity) {

    @JvmOverloads
    fun jvmRequestGpsEnable(callback: ((Boolean) -> Unit)? = null): Job = GlobalScope.launchHere {
        val result = requestGpsEnable()
        callback?.invoke(result)
    }

    suspend fun requestGpsEnable(): Boolean = suspendCancellableCoroutine { cont ->
        resumed = false
        continuation = null

        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(
                LocationSettingsRequest.Builder()
                    .setAlwaysShow(true)
                    .addLocationRequest(
                        LocationRequest.create().apply {
                            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                            // These intervals are in milliseconds (10 s preferred, 5 s fastest)
                            // and only shape the settings check; no updates are requested.
                            interval = 10000
                            fastestInterval = 5000
                        }
                    )
                    .build()
            ).addOnCompleteListener {
                try {
                    // getResult throws ApiException when the check fails, which sends control to
                    // the catch below; on success the result is true only if GPS is usable.
                    resumeOnce(cont, it.getResult(ApiException::class.java)?.locationSettingsStates?.isGpsUsable == true)
                } catch (ex: ApiException) {
                    when (ex.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                // Stored before the dialog starts so onActivityResult can complete
                                // this request later.
                                continuation = cont
                                (ex as ResolvableApiException).startResolutionForResult(activity, REQ_GPS)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                resumeOnce(cont, false)
                            } catch (castEx: ClassCastException) {
                                resumeOnce(cont, false)
                            }
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> resumeOnce(cont, false)
                        else -> resumeOnce(cont, false)
                    }
                } catch (ex: Throwable) {
                    // Any other failure resolves to false so the coroutine doesn't stay suspended.
                    resumeOnce(cont, false)
                }
            }
    }

    private var continuation: CancellableContinuation<Boolean>? = null
    private var resumed = false

    /**
     * The host activity must call this from its own onActivityResult; other request codes are
     * ignored, and only RESULT_OK resolves to true.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_GPS) continuation?.run { resumeOnce(this, resultCode == Activity.RESULT_OK) }
    }

    private fun <T> resumeOnce(cont: CancellableContinuation<T>, result: T) {
        // A CancellableContinuation throws IllegalStateException if it is resumed twice.
        if (resumed) return
        cont.resumeWith(Result.success(result))
        resumed = true
    }

    companion object {
        private const val REQ_GPS = 477
    }
}
