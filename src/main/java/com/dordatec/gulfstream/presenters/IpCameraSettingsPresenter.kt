/*
 * Shows one IP camera's details and settings for the current panel and applies changes to them
 * through IpCamerasService. Loading starts when the view first attaches: details and then settings
 * are fetched one after the other on the IO dispatcher, and the view is initialised only once both
 * are non-null. Rotation and sound changes call the service, patch the local settings only when
 * the call succeeds, and then re-render. A time zone change reloads both values instead. Removal
 * first waits for LivePresenter's stop jobs and asks the view to reopen the app if the service
 * call succeeds.
 */
package com.dordatec.gulfstream.presenters

import android.os.Build
import com.briletec.requests.call
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraSettingsView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraSettingsPresenter(var cameraId: Int) : AppPresenter<IpCameraSettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadDetails()
    }

    /**
     * This is true as soon as details arrive, even while settings are still null.
     */
    override val hasContent: Boolean
        get() = details != null

    var details: CameraDetails? = null
        private set

    var settings: IpCameraSettings? = null
        private set

    fun updateCurrent() {
        // The Elvis returns skip the view update until both values are loaded.
        viewState.init(details ?: return, settings ?: return)
    }

    fun changeSSID(ssid: String) {
        // The SSID is changed only locally, with no service call. If details is still null,
        // nothing changes and updateCurrent returns early.
        details?.wifiSsid = ssid
        updateCurrent()
    }

    val timeZoneFormatted: StringBuilder
        get() {
            val sb = StringBuilder()
            // Without settings or a time zone, the result is an empty builder.
            if (settings == null || settings?.timeZone == null) return sb

            val pattern = string(R.string.full_date_format_with_comma)
            // Below API 24 this uses java.util.TimeZone with its long display name; newer devices
            // use ICU's generic location name. Either way the text is the zone name, a comma, and
            // the current time in that zone formatted with the resource pattern.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val tmp = settings?.timeZone
                if (tmp != null) {
                    // java.util.TimeZone falls back to GMT for an unrecognised ID.
                    val timeZone = TimeZone.getTimeZone(tmp)
                    sb.append(timeZone.getDisplayName(timeZone.useDaylightTime(), TimeZone.LONG))
                    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
                    formatter.timeZone = timeZone
                    val formattedDate = formatter.format(Date())
                    sb.append(", ").append(formattedDate)
                }
            } else {
                val tmp = settings?.timeZone
                if (tmp != null) {
                    val timeZone: android.icu.util.TimeZone = android.icu.util.TimeZone.getTimeZone(tmp)
                    sb.append(timeZone.getDisplayName(timeZone.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION))
                    val formatter = android.icu.text.SimpleDateFormat(pattern, Locale.getDefault())
                    formatter.timeZone = timeZone
                    val formattedDate = formatter.format(Date())
                    sb.append(", ").append(formattedDate)
                }
            }

            return sb
        }

    fun loadDetails(): Job = withProgress(
        presenterScope.launchHere {
            details = withContext(Dispatchers.IO) {
                IpCamerasService.details(currentPanel().id, cameraId).call<ApiResult<CameraDetails>>(this@IpCameraSettingsPresenter).result()
            }
            // Settings are requested only after the details call finishes.
            settings = withContext(Dispatchers.IO) {
                IpCamerasService.settings(currentPanel().id, cameraId).call<ApiResult<IpCameraSettings>>(this@IpCameraSettingsPresenter).result()
            }
            updateCurrent()
        }
    )

    fun changeCameraRotation(flipView: Boolean): Job = withProgress(
        presenterScope.launchHere {
            val result = IpCamerasService.changeFlipView(currentPanel().id, cameraId, flipView).call<Any>(this@IpCameraSettingsPresenter)
            if (result.isSuccess) {
                // On failure the stored value stays as it was, and the following updateCurrent
                // pushes it back to the view, resetting the toggle.
                settings?.flipPicture = flipView
            }
            updateCurrent()
        },
        ProgressMode.ACTION
    )

    fun changeSoundRecord(soundOn: Boolean): Job = withProgress(
        presenterScope.launchHere {
            val result = IpCamerasService.changeSoundRecord(currentPanel().id, cameraId, soundOn).call<Any>(this@IpCameraSettingsPresenter)
            if (result.isSuccess) {
                settings?.soundOn = soundOn
            }
            updateCurrent()
        },
        ProgressMode.ACTION
    )

    fun removeCamera(): Job = withProgress(
        presenterScope.launchUI {
            // Any pending LivePresenter stop jobs must complete before the removal request is
            // sent.
            LivePresenter.stopJob?.join()
            LivePresenter.stopSessionJob?.join()
            val success = withContext(Dispatchers.IO) {
                // This uses ObjectManager.actualPanel rather than currentPanel(), which the other
                // requests use.
                IpCamerasService.remove(ObjectManager.actualPanel.id, cameraId).call<Any>(
                    this@IpCameraSettingsPresenter
                ).isSuccess
            }
            if (success) {
                viewState.reopenApp()
            }
        },
        ProgressMode.ACTION
    )

    fun setTimeZone(timeZoneId: String?): Job = withProgress(
        presenterScope.launchHere {
            // A null ID ends the job without a request.
            if (timeZoneId == null) return@launchHere
            val result = IpCamerasService.changeTimeZone(currentPanel().id, cameraId, timeZoneId).call<Any>(
                this@IpCameraSettingsPresenter
            )
            if (result.isSuccess) {
                // A successful change reloads details and settings in a separate progress job, so
                // timeZoneFormatted reflects the server's value.
                loadDetails()
            }
        },
        ProgressMode.ACTION
    )
}
