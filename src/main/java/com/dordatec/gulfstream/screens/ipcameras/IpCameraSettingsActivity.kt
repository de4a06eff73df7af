/*
 * Shows and edits the settings of one IP camera. The camera model comes from saved state or the
 * launching intent, and a Moxy presenter keyed by the camera id loads its details and settings,
 * reporting back through init, showProgress and showError. Once fine location is granted, a Wi-Fi
 * scan runs and its results are matched against the camera's SSID to draw signal bars. Child
 * screens are opened with request codes 3, 23, 40 and 37, whose results are handled in
 * onActivityResult. Confirmation dialog answers arrive as a broadcast and are routed by tag to the
 * presenter.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.color
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.IpCameraSettingsPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.TimeZonesActivity
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.ConfigManager2
import com.dordatec.gulfstream.utils.WifiUtils
import com.dordatec.gulfstream.databinding.ActivityIpCameraSettingsBinding
import com.dordatec.gulfstream.views.IpCameraSettingsView
import moxy.ktx.moxyPresenter

class IpCameraSettingsActivity: ProtectedActivity2<ActivityIpCameraSettingsBinding>(R.layout.activity_ip_camera_settings), IpCameraSettingsView {

    companion object {
        /**
         * Tags that tell apart the answers of the two confirmation dialogs in onAlertResult.
         */
        private const val TAG_REMOVE = "TAG_REMOVE"
        private const val TAG_DISABLED_SOUNDS = "TAG_DISABLED_SOUNDS"
    }

    private val presenter by moxyPresenter {
        // The id always comes from the launching intent, even when onCreate restores the model
        // from saved state; -1 is passed when the extra is missing.
        IpCameraSettingsPresenter((intent.getObject<IpCamera>("model"))?.id ?: -1)
    }
    /**
     * Holds the latest scan results until updateWifiSignal finds the camera's network, then
     * cleared.
     */
    private var scanResult: List<ScanResult>? = null
    private var currentWifi: ScanResult? = null
    private lateinit var ipCamera: IpCamera

    private var wifiManager: WifiManager? = null

    /**
     * Only stores the scan results; matching waits until the presenter also has details.
     */
    private val wifiScanReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action) {
                scanResult = wifiManager?.scanResults
                updateWifiSignal()
            }
        }
    }

    /**
     * The request code is not checked, so any granted fine location permission registers the scan
     * receiver and starts a scan.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(Permissions.fineLocationAvailable(this)){
            registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            wifiManager?.startScan()
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Saved state wins over the intent so a name changed on this screen survives recreation;
        // with no model at all the screen closes and the rest of setup is skipped.
        ipCamera = (if (inState != null) inState.getObject<IpCamera>("model") else intent.getObject<IpCamera>("model")) ?: run {
            finish()
            return
        }

        binding.tvName.text = ipCamera.name
        binding.tvInfo.text = ipCamera.model
        binding.btnWifi.setOnClickListener { onWifiClick() }
        binding.btnInfo.setOnClickListener { onInfoClick() }
        binding.btnName.setOnClickListener { onNameClick() }
        binding.btnPass.setOnClickListener { onPassClick() }
        binding.btnTimeZone.setOnClickListener { onTimeClick() }
        binding.btnDelete.setOnClickListener { onDeleteClick() }
        // Notifications open with -1 because no result is expected, while motion (23) and alarm
        // (40) results trigger a reload in onActivityResult.
        binding.btnNotifs.setOnClickListener { showActivity(IpCameraNotifsActivity::class, bundle("id" to ipCamera.id), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1) }
        binding.btnMotion.setOnClickListener { showActivity(IpCameraMotionActivity::class, bundle("model" to presenter.settings), Intent.FLAG_ACTIVITY_CLEAR_TOP, 23) }

        binding.btnAlarm.setOnClickListener {
            showActivity(AlarmSoundActivity::class, bundle("model" to presenter.settings), Intent.FLAG_ACTIVITY_CLEAR_TOP, 40)
        }

        binding.btnRotationHint.setOnClickListener { HintActivity.show(this, string(R.string.flip_view_help), R.drawable.icon_questionmark_on, it) }

        // Signal icons stay hidden until a scan result matches the camera's SSID.
        changeSignalState(false)

        // Request code 9; the answer lands in onRequestPermissionsResult, which registers the scan
        // receiver.
        Permissions(this, 9).apply {
            addFineLocation()
            request()
        }

        // Dialog answers are delivered as broadcasts with this action and passed to onAlertResult.
        receiver({ onAlertResult(AlertResult.fromIntent(it)) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        // The overlay covers the controls while the camera is offline.
        binding.vContentDisabled.visibility = if(ipCamera.isOnline) View.GONE else View.VISIBLE
    }

    /**
     * Child screens are started with FLAG_ACTIVITY_CLEAR_TOP, so returning here can arrive as a
     * new intent. A non-empty "ssid" extra is forwarded as the new network before the details are
     * reloaded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra("ssid")?.takeIf { it.isNotEmpty() }?.let(presenter::changeSSID)
        presenter.loadDetails()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the possibly renamed camera for the restore branch in onCreate.
        outState.putSerializable("model", ipCamera)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered only after permission is granted, and unregistering one that
        // was never registered throws, so the error is swallowed.
        try {
            unregisterReceiver(wifiScanReceiver)
        }catch (e: Throwable){}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a rename (code 3) the local model and label are updated, and the updated camera is
        // returned to the caller as this screen's result.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK && data  != null) {
            ipCamera.name = data.getStringExtra("name")
            binding.tvName.text = ipCamera.name
            setResult(Activity.RESULT_OK, Intent().putExtra("model", ipCamera))
        }

        if((requestCode == 23 || requestCode == 40) && resultCode == Activity.RESULT_OK){
            presenter.loadDetails()
        }

        // The time zone result is forwarded whatever the result code, so a screen closed without
        // data passes null to setTimeZone.
        if(requestCode == 37){
            presenter.setTimeZone(data?.getStringExtra("timeZone"))
        }
    }

    /**
     * ACTION mode uses the interface's default progress. Any other mode shows loading text and
     * disables the controls, which init turns back on.
     */
    override fun showProgress(mode: ProgressMode) {
        when(mode){
            ProgressMode.ACTION -> super<IpCameraSettingsView>.showProgress(mode)
            else ->
                with(binding) {
                    tvVersion.text = string(R.string.loading)
                    tvWifi.text = string(R.string.loading)
                    swRotation.isEnabled = false
                    swSound.isEnabled = false
                    btnMotion.isClickable = false
                    btnAlarm.isClickable = false
                    tvMotion.setTextColor(color(R.color.black_30))
                    btnDelete.isEnabled = false
                    tvAlarm.setTextColor(color(R.color.black_30))
                }
        }
    }

    /**
     * Only the delete button is re-enabled here; the switches and the motion and alarm buttons
     * wait for init.
     */
    override fun dismissProgress() {
        super<IpCameraSettingsView>.dismissProgress()
        binding.btnDelete.isEnabled = true
    }

    /**
     * Shows unknown placeholders and keeps the detail controls disabled, but leaves the delete
     * button as it was.
     */
    override fun showError(message: String?) {
        with(binding){
            tvVersion.text = string(R.string.unknown)
            tvWifi.text = string(R.string.unknown)
            swRotation.isEnabled = false
            swSound.isEnabled = false
            btnMotion.isClickable = false
            btnAlarm.isClickable = false
            tvMotion.setTextColor(color(R.color.black_30))
            tvAlarm.setTextColor(color(R.color.black_30))
        }
        showSnackbar(message)
    }

    override fun init(details: CameraDetails, settings: IpCameraSettings) {
        binding.tvVersion.text = details.firmwareVersion
        binding.tvTimeZoneDescr.text = presenter.timeZoneFormatted
        binding.tvWifi.text = details.wifiSsid ?: string(R.string.has_not)
        binding.btnDelete.isEnabled = true
        binding.swRotation.isEnabled = true
        // The listener is removed while the stored value is applied, so setting isChecked does not
        // send a change back to the presenter.
        binding.swRotation.setOnCheckedChangeListener(null)
        binding.swRotation.isChecked = settings.flipPicture
        binding.swRotation.setOnCheckedChangeListener { _, isChecked -> presenter.changeCameraRotation(isChecked) }
        binding.swSound.isEnabled = true
        binding.swSound.setOnCheckedChangeListener(null)
        binding.swSound.isChecked = settings.soundOn
        binding.swSound.setOnCheckedChangeListener { _, isChecked -> onSoundEnabledChanged(isChecked) }
        binding.btnMotion.isClickable = true
        binding.tvMotion.setTextColor(color(R.color.gray1))
        binding.tvAlarm.setTextColor(color(R.color.gray1))
        binding.btnAlarm.isClickable = true

        // A scan may finish before or after the details load, so both paths try the match; here
        // the details have just become available.
        updateWifiSignal()
    }

    /**
     * Marks the cameras list for reload, refreshes the config and restarts MainActivity on the
     * video tab in a fresh task.
     */
    override fun reopenApp() {
        CamerasFragment.reloadAfterResume = true
        ConfigManager2.reloadTotal(currentAgreement().id, currentPanel().id, false)
        showActivity(MainActivity::class, bundle("params" to bundle("tab" to R.id.action_video, "reload" to true)), Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, -1)
    }

    /**
     * Removal happens only on the positive button. For the sound dialog, the positive button turns
     * recording off and any other answer calls updateCurrent instead.
     */
    private fun onAlertResult(result: AlertResult?) {
        if(result?.tag == TAG_REMOVE && result.id == DialogInterface.BUTTON_POSITIVE){
            presenter.removeCamera()
        } else if(result?.tag == TAG_DISABLED_SOUNDS){
            if(result.id == DialogInterface.BUTTON_POSITIVE){
                presenter.changeSoundRecord(false)
            } else {
                presenter.updateCurrent()
            }
        }
    }

    /**
     * Each early return keeps scanResult, so a later call can retry. For example, a scan that
     * arrives before the details is kept, and the call from init then finds the SSID and clears
     * it.
     */
    private fun updateWifiSignal() {
        val list = scanResult ?: return
        val details = presenter.details ?: return
        val result = list.firstOrNull { it.SSID == details.wifiSsid } ?: return

        changeSignalState(true)
        WifiUtils.showSignal(result, binding.ivWifi1, binding.ivWifi2, binding.ivWifi3, binding.ivLock)
        currentWifi = result
        scanResult = null
    }

    /**
     * INVISIBLE rather than GONE keeps the row's layout steady while the bars are hidden.
     */
    private fun changeSignalState(show: Boolean) {
        binding.ivWifi1.visibility = if(show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi2.visibility = if(show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi3.visibility = if(show) View.VISIBLE else View.INVISIBLE
        binding.ivLock.visibility = if(show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The Wi-Fi screen needs the current SSID, which exists only after the details load.
     */
    private fun onWifiClick() {
        if(presenter.details == null){
            showSnackbar(string(R.string.please_wait_for_wifi_ssid))
        } else {
            showActivity(IpCameraWifiActivity::class, bundle("model" to ipCamera, "ssid" to presenter.details?.wifiSsid), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }
    private fun onInfoClick() {
        showActivity(IpCameraInfoActivity::class, bundle("model" to ipCamera, "info" to presenter.details), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    private fun onNameClick() {
        showActivity(IpCameraChangeNameActivity::class, bundle("model" to ipCamera), Intent.FLAG_ACTIVITY_CLEAR_TOP, 3)
    }
    private fun onPassClick() {
        showActivity(IpCameraChangePassActivity::class, bundle("model" to ipCamera), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    private fun onDeleteClick() {
        showDialog(AlertFragment::class, AlertFragment.args(null, null, null, R.string.do_you_want_remove_camera, null, R.string.yes, null, R.string.no, true, true), TAG_REMOVE)
    }

    /**
     * Turning sound on applies at once, while turning it off first asks for confirmation; the
     * answer arrives in onAlertResult.
     */
    private fun onSoundEnabledChanged(soundEnabled: Boolean) {
        if(soundEnabled) {
            presenter.changeSoundRecord(true)
        }else{
            showDialog(AlertFragment::class, AlertFragment.args(null, R.string.sounds_record, null, R.string.sounds_record_disabled_descr, null, R.string.ok, null, R.string.cancel, true, true), TAG_DISABLED_SOUNDS)
        }
    }

    /**
     * Code 37 routes the chosen time zone to the presenter in onActivityResult.
     */
    private fun onTimeClick() {
        showActivity(TimeZonesActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, 37)
    }
}
