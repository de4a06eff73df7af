/*
 * Runs the step where a new IP camera is bound, or where an existing camera is moved to another
 * Wi-Fi network, after its password step. The activity reads its inputs from intent extras and
 * passes them to IpCameraPassPresenter, which drives the work and calls back through
 * IpCameraPassView. The callbacks either bind the view model or move to the next screen: settings,
 * the name editor, or an error dialog. Every exit path calls WifiConnector.disconnect() before or
 * after navigating. A broadcast receiver turns dismissal of the error dialog into a return to the
 * Wi-Fi screen that fits the current mode.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.lechange.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.showHelp
import com.dordatec.gulfstream.databinding.ActivityIpCameraPassBinding
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.IpCameraPassPresenter
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import com.dordatec.gulfstream.views.IpCameraPassView
import moxy.ktx.moxyPresenter

class IpCameraPassActivity : ProtectedActivity2<ActivityIpCameraPassBinding>(R.layout.activity_ip_camera_pass), IpCameraPassView {

    /**
     * The presenter is built from the intent extras below, so the extras must be set before it is
     * first used. requireNotNull throws IllegalArgumentException if the "model" or "info" extra is
     * absent, and both carry the same message text.
     */
    private val presenter by moxyPresenter {
        IpCameraPassPresenter(
            id,
            requireNotNull(info) { "info must not be null" },
            token,
            requireNotNull(initInfo) { "info must not be null" },
            isChangeWifi,
            cameraId,
            wifi
        )
    }

    /**
     * Each of these getters reads the intent again on every access. The Int extras fall back to -1
     * and "mode" falls back to false when absent.
     */
    private val id get() = intent.getIntExtra("id", -1)

    private val info get() = intent.getObject<IpCameraInfo>("model")

    private val token get() = intent.getStringExtra("token")

    private val initInfo get() = intent.getObject<DeviceInitInfo>("info")

    /**
     * True means an existing camera is changing Wi-Fi. False means a new camera is being added,
     * and this choice selects the title and the screen returned to on error.
     */
    private val isChangeWifi get() = intent.getBooleanExtra("mode", false)

    private val cameraId get() = intent.getIntExtra("cameraId", -1)

    private val wifi get() = intent.getObject<WifiModel>("wifi")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        supportActionBar?.setTitle(if (isChangeWifi) R.string.wifi_changing else R.string.camera_adding)

        binding.btnNext.setOnClickListener {
            presenter.startBindDevice()
        }

        // Alert results of every tag arrive through this action, and intents that
        // AlertResult.fromIntent cannot parse are ignored. Only the TAG_ERROR dialog from
        // showCriticalError leads anywhere: it goes back to ChangeWifiActivity or
        // WifiPassActivity, reusing an existing instance through CLEAR_TOP and SINGLE_TOP.
        receiver({
            val result = AlertResult.fromIntent(it) ?: return@receiver
            if (result.tag == TAG_ERROR) {
                WifiConnector.disconnect()
                if (isChangeWifi) showActivity(ChangeWifiActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
                else showActivity(WifiPassActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
            }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        binding.tvHint.setOnClickListener {
            presenter.model.hintActivated = true
            presenter.updateHintText()
            // The code posts the call so the TextView lays out the updated hint text before its
            // last line is measured. The help popup is anchored at the end of that line minus
            // getDp(10f). For example, a last line starting at 0 and 200 px wide gives 200 −
            // getDp(10f).
            binding.tvHint.post {
                it.showHelp(
                    string(R.string.ai_camera_pass_invalid_error),
                    binding.tvHint.layout.getLineLeft(binding.tvHint.layout.lineCount - 1)
                            + binding.tvHint.layout.getLineWidth(binding.tvHint.layout.lineCount - 1) - getDp(10f),
                    getDp(10f)
                ) {
                    // When the popup ends, the hint goes back to its normal text.
                    presenter.model.hintActivated = false
                    presenter.updateHintText()
                }
            }
        }
    }

    /**
     * super is not called, so the stack is not simply popped. The stack is replaced by a new task
     * rooted at the empty-objects screen when there are no agreements, or at the agreements list
     * otherwise.
     */
    override fun onBackPressed() {
        if (allAgreements().isEmpty())
            showActivity(ObjectsIsEmptyActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        else
            showActivity(AgreementsActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        WifiConnector.disconnect()
    }

    override fun init(model: IpCameraPassViewModel) {
        binding.model = model
    }

    override fun showCriticalError(message: String) {
        // The TAG_ERROR tag lets the receiver in onCreate recognise this dialog's result.
        showDialog(AlertFragment::class, AlertFragment.args(message = message), TAG_ERROR)
    }

    /**
     * The "ssid" extra of this activity is passed on unchanged.
     */
    override fun showIpCameraSettings() {
        WifiConnector.disconnect()
        showActivity(
            IpCameraSettingsActivity::class,
            bundle("ssid" to intent.getStringExtra("ssid")),
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            -1
        )
    }

    /**
     * The "model" extra carries only the serial, while "info" carries the whole object. The "id"
     * and "panelId" extras are added only when the agreement is non-null, and panelId comes from
     * anyActivePanel.
     */
    override fun showNameEditor(agreement: Agreement?) {
        WifiConnector.disconnect()
        val bundle = bundle(
            "info" to presenter.info,
            "model" to presenter.info.serial
        )
        agreement?.let {
            bundle.putInt("id", it.id)
            bundle.putInt("panelId", it.anyActivePanel.id)
        }
        showActivity(
            IpCameraNameActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1
        )
    }

    companion object {
        private const val TAG_ERROR = "TAG_ERROR"
    }
}
