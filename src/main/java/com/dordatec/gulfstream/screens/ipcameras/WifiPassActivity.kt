/*
 * Collects the Wi-Fi network used to set up an IP camera. It first asks for fine location, then
 * for GPS to be switched on, and only then reads the connected SSID from WifiManager and hands it
 * to the presenter, which pushes a WifiPassModel back through init. Dialog results arrive as
 * broadcasts registered in onCreate and lead either to the app settings or to a repeated
 * permission request. When the presenter calls nextStep, the camera info decides which screen
 * opens next, with the model, request id and chosen network passed as extras.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.findDialog
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.requestPermissionsCompat
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityWifiPassBinding
import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.WifiPassPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.GpsEnableRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.isGpsEnabled
import com.dordatec.gulfstream.views.WifiPassView
import moxy.presenter.InjectPresenter

class WifiPassActivity : ProtectedActivity2<ActivityWifiPassBinding>(R.layout.activity_wifi_pass), WifiPassView {
    /**
     * Is -1 when the intent has no "id" extra; the value is passed on unchanged in nextStep.
     */
    private val requestId: Int
        get() = intent.getIntExtra("id", -1)

    private val info: IpCameraInfo?
        get() = intent.getObject("model")

    @InjectPresenter
    lateinit var presenter: WifiPassPresenter

    private lateinit var wifiManager: WifiManager
    /**
     * Its results reach it only through onActivityResult, which forwards them.
     */
    private val gpsRequest = GpsEnableRequest(this)

    /**
     * Runs for any request code. With location granted, it asks for GPS in a coroutine and reports
     * the SSID as valid only when the supplicant state is COMPLETED. If GPS is on but no
     * connection is complete, the presenter is not told anything. A refused GPS request reports
     * the unknown name instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (Permissions.fineLocationAvailable(this)) {
            lifecycleScope.launchHere {
                val enabled = gpsRequest.requestGpsEnable()
                if (enabled) {
                    val wifiInfo = wifiManager.connectionInfo
                    if (wifiInfo != null && wifiInfo.supplicantState == SupplicantState.COMPLETED) {
                        presenter.changeWifiName(wifiInfo.ssid, true)
                    }
                } else {
                    presenter.changeWifiName(getString(R.string.unknown), false)
                }
            }
        } else {
            val name = getString(R.string.unknown)
            presenter.changeWifiName(name, false)
            // After a denial, false here means the system will not show the prompt again, so only
            // then does the dialog point the user to the settings.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialog(AlertFragment::class, AlertFragment.args(messageId = R.string.wifi_permission_critical, positiveButtonId = R.string.settings, cancelable = true), TAG_SETTINGS)
            }
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Both the settings alert and the permissions rationale deliver their results to
        // onAlertResult through this broadcast.
        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        binding.btnWifi.setOnClickListener { onWifiClick() }
        binding.btnNext.setOnClickListener { onNextClick() }
        binding.btnHint.setOnClickListener { onHintClick() }
        // Must be set before onRequestPermissionsResult reads connectionInfo.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun onStart() {
        super.onStart()

        // Once the permission is granted, for example in the system settings, any leftover alert
        // is closed without failing on already saved state.
        if (Permissions.fineLocationAvailable(this)) {
            val alert = findDialog(buildTag<AlertFragment>()) as AlertFragment?
            alert?.dismissAllowingStateLoss()
        }

        // Runs on every start, including on return from the system settings or the Wi-Fi screen.
        requestFineLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Needed so that gpsRequest gets the result of the enable request started in
        // onRequestPermissionsResult.
        gpsRequest.onActivityResult(requestCode, resultCode, data)
    }

    override fun init(model: WifiPassModel) {
        binding.model = model
    }

    override fun nextStep(wifi: WifiModel) {
        // Soft-add cameras with hasLgbtHeightLight go through SoftAddHelpActivity first. All
        // others open IndicatorActivity, which gets its following screen as a KClass under
        // "class": SoftAddActivity for soft-add, SoundActivity otherwise.
        if (info?.isSoftAdd() == true && info?.hasLgbtHeightLight == true) {
            showActivity<SoftAddHelpActivity>(bundle("model" to info, "id" to requestId, "wifi" to wifi), Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            val args = bundle("model" to info, "id" to requestId, "wifi" to wifi, "class" to if (info?.isSoftAdd() == true) SoftAddActivity::class else SoundActivity::class)
            showActivity<IndicatorActivity>(args, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        // Only the positive button of the settings alert opens the app settings; cancel and other
        // buttons do nothing.
        if (result != null && result.tag == TAG_SETTINGS && result.id == DialogInterface.BUTTON_POSITIVE) {
            GulfStreamUtils.openSystemAppSettings(this)
        } else if (result?.tag == "TAG_PERMISSIONS_RATIONALE") {
            // Without the permissions extra nothing happens. Code 9 matches the one used in
            // requestFineLocation.
            val permissions = intent?.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS") ?: return
            requestPermissionsCompat(permissions, 9)
        }
    }

    private fun onWifiClick() {
        // The Wi-Fi settings open only with both location permission and GPS on; otherwise the
        // permission flow restarts, and it also leads to the GPS request.
        if (Permissions.fineLocationAvailable(this) && isGpsEnabled()) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } else {
            requestFineLocation()
        }
    }

    private fun onNextClick() {
        // Location is required only for cameras that are not soft-add; soft-add moves on without
        // it.
        if (info?.isSoftAdd() != true) {
            if (Permissions.fineLocationAvailable(this)) {
                presenter.goToNextStep()
            } else {
                requestFineLocation()
            }
        } else {
            presenter.goToNextStep()
        }
    }

    private fun onHintClick() {
        HintActivity.show(this, string(R.string.wifi_hint), R.drawable.icon_questionmark_on_white, binding.btnHint.mainImageView, R.drawable.rectangle_rounded_solid_gray4, R.color.gray7)
    }

    private fun requestFineLocation() {
        // Request code 9 is shared with the rationale path in onAlertResult.
        Permissions(this, 9).apply {

            setMessage(string(R.string.wifi_permission))

            addFineLocation()

            request()
        }
    }

    companion object {
        private const val TAG_SETTINGS = "TAG_SETTINGS"
    }
}
