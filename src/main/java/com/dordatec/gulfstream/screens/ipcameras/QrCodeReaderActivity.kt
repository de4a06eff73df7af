/*
 * Identifies an IP camera from a scanned QR code or a typed number, asks the presenter to check
 * whether it is already bound, and then opens the model-selection screen or the model screen.
 * Camera permission is requested in onCreate. Once it is granted and the activity is started, init
 * builds a QR-only detector and camera source on the surface view. onStop releases both, so each
 * start rebuilds them. Each QR payload is parsed as JSON into IpCameraInfo, and readerEnabled
 * stops further submissions after one success until the next onStart. Alert dialog results come
 * back through a broadcast receiver keyed by tag.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityQrCodeReaderBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.QrCodeReaderPresenter
import com.dordatec.gulfstream.screens.AddObjectActivity
import com.dordatec.gulfstream.screens.KeyboardActivity2
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.QrCodeReaderView
import java.io.IOException
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter

class QrCodeReaderActivity : KeyboardActivity2<ActivityQrCodeReaderBinding>(R.layout.activity_qr_code_reader,
    R.id.coordinator), QrCodeReaderView {
    companion object {
        private const val TAG_SETTINGS = "TAG_SETTINGS"
        private const val TAG_ERROR = "TAG_ERROR"
        private const val TAG_ERROR_GO_TO_ADD_OBJECT = "TAG_ERROR_GO_TO_ADD_OBJECT"
    }

    val presenter by moxyPresenter { QrCodeReaderPresenter() }

    /**
     * Read from the launching intent on every access, -1 when absent, and forwarded to the next
     * screen in nextStep.
     */
    private val requestId: Int
        get() = intent.getIntExtra("id", -1)

    /**
     * When permission is granted while the activity is already started, onStart has run without
     * it, so init is called here. Otherwise the next onStart will call init.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Permissions.checkResult(permissions, grantResults.toTypedArray(), Manifest.permission.CAMERA)) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                init()
            }
        } else {
            // No rationale is shown once the user has chosen not to be asked again, so a dialog
            // offering the app settings is shown instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showDialog(AlertFragment::class, AlertFragment.args(inside = true,
                    messageRes = R.string.no_camera_permission,
                    positiveFullTextRes = R.string.settings), TAG_SETTINGS)
            }
        }
    }

    /**
     * Gates QR handling. It is cleared after the first parsed code and set back to true in every
     * onStart.
     */
    var readerEnabled: Boolean = true

    /**
     * Kept in fields so release can remove the surface callback and free the camera.
     */
    private var cameraSource: CameraSource? = null

    private var surfaceCallback: SurfaceHolder.Callback? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        attachKeyboardListeners()
        inState?.let {
            // The restored value is overwritten by onStart, which always sets it to true.
            readerEnabled = it.getBoolean("mode", readerEnabled)
        }
        supportActionBar?.title = ""

        // A non-empty number submitted with Done is sent to the presenter without a model.
        // Returning true consumes the action.
        binding.etNumber.setOnEditorActionListener { _, actionId, _ ->
            if (binding.etNumber.text?.length ?: 0 > 0 && actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.checkAlreadyBoundOrNot(IpCameraInfo(binding.etNumber.text.toString(), null))
                return@setOnEditorActionListener true
            }
            false
        }

        Permissions(this, 44).apply {
            permissions.add(Manifest.permission.CAMERA)
        }.request()

        // TAG_SETTINGS with the positive button opens system settings. TAG_ERROR finishes the
        // screen. TAG_ERROR_GO_TO_ADD_OBJECT restarts MainActivity in a cleared task and asks it
        // to show AddObjectActivity.
        receiver({ intent ->
            val result = AlertResult.fromIntent(intent) ?: return@receiver
            if (result.tag == TAG_SETTINGS && result.id == DialogInterface.BUTTON_POSITIVE) {
                GulfStreamUtils.openSystemAppSettings(this)
            } else if (result.tag == TAG_ERROR) {
                finish()
            } else if (result.tag == TAG_ERROR_GO_TO_ADD_OBJECT) {
                showActivity(
                    MainActivity::class, bundle(
                        "showScreen" to AddObjectActivity::class,
                        "params" to bundle("class" to MainActivity::class)
                    ), Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1
                )
            }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onStart() {
        super.onStart()
        readerEnabled = true
        if (Permissions.permissionAvailable(this, Manifest.permission.CAMERA)) {
            init()
        }
    }

    override fun onStop() {
        super.onStop()
        release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("mode", readerEnabled)
    }

    /**
     * Hiding the keyboard also submits the typed number, so Done followed by a hide can reach the
     * presenter twice.
     */
    override fun onHideKeyboard() {
        super.onHideKeyboard()
        if (binding.etNumber.text?.length ?: 0 > 0) {
            presenter.checkAlreadyBoundOrNot(IpCameraInfo(binding.etNumber.text.toString(), null))
        }
    }

    /**
     * Error code 4003 sends the user to the add-object flow when the dialog closes. Every other
     * error closes this screen.
     */
    override fun showError(message: String?) {
        showDialog(AlertFragment::class, AlertFragment.args(message = message),
            if (presenter.lastErrorCode == 4003)
                TAG_ERROR_GO_TO_ADD_OBJECT else
                TAG_ERROR)
    }

    /**
     * Debounce flag: a second nextStep within 200 ms, for example from Done followed by the
     * keyboard hiding, is ignored.
     */
    private var nextStepPerformed = false

    override fun nextStep(info: IpCameraInfo) {
        if (nextStepPerformed) return
        nextStepPerformed = true
        lifecycleScope.launchUI {
            delay(200)
            nextStepPerformed = false
        }

        val bundle = bundle("model" to info, "id" to requestId)
        // A code without a model goes to model selection. A code with a model goes straight to the
        // model screen.
        if (info.model == null) {
            showActivity(IpCameraModelSelectionActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else {
            showActivity(IpCameraModelActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

    private fun startCamera() {
        try {
            // Failures to open the camera on the holder are only logged, and the preview stays
            // empty.
            cameraSource?.start(binding.surfaceView.holder)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun init() {
        // Restricted to QR codes, so other barcode formats never reach the processor.
        val barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

        val cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()
        this.cameraSource = cameraSource

        binding.surfaceView.holder.setKeepScreenOn(true)
        // After a restart the surface may still be valid, and surfaceCreated will not fire again,
        // so the camera is started directly.
        if (binding.surfaceView.holder.surface.isValid) {
            startCamera()
        }

        val surfaceCallback = object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stops the local source captured by this callback, not whatever the field holds
                // later.
                cameraSource.stop()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                startCamera()
            }
        }
        this.surfaceCallback = surfaceCallback
        binding.surfaceView.holder.addCallback(surfaceCallback)

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Detections arrive from the detector, and the handling is launched in
                // lifecycleScope, where readerEnabled and the presenter are used.
                lifecycleScope.launchUI {
                    if (!readerEnabled) return@launchUI
                    // Only the first detected item is used, and the result is null when the frame
                    // has no codes.
                    val result = detections.detectedItems.takeIf { it.size() != 0 }?.valueAt(0)?.displayValue

                    var info: IpCameraInfo? = null
                    if (result != null) {
                        // If no JSON serializer is available or the read yields null, info stays
                        // null and scanning continues with later frames.
                        Serializer.get(JsonSerializer::class)?.read<IpCameraInfo>(result.reader())?.let {
                            info = it
                        }
                    }

                    if (info != null) {
                        // Disabled before the presenter call so later frames showing the same code
                        // are not submitted again.
                        readerEnabled = false
                        presenter.checkAlreadyBoundOrNot(info!!)
                    }
                }
            }
        })
    }

    /**
     * The callback is removed before the camera is released, so a later surfaceDestroyed cannot
     * stop an already released source. The fields are nulled so the next init starts fresh.
     */
    private fun release() {
        surfaceCallback?.let { binding.surfaceView.holder.removeCallback(it) }
        surfaceCallback = null
        cameraSource?.release()
        cameraSource = null
    }
}
