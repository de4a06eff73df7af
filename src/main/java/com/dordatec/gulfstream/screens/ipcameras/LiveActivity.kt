/*
 * Plays a camera's live stream in an SDK play window and adds controls around it: SD/HD quality,
 * sound, two-way talk, screenshot, a 30-second recording, spotlight, up to two smart locks, a
 * motion-alert card and an SOS call. The Moxy presenter runs the session. It calls startStream,
 * stopStream, the progress methods and the lock and spotlight updates, and the activity sends user
 * actions back through presenter methods. The flags isInit, isErrorState, microOn, soundOn,
 * soundWasOn and recordOn hold the screen state. updateViewOrientation rebuilds button enablement
 * and the whole portrait or landscape layout from them on create, start, configuration change and
 * first frame. onStart starts playback and restores sound, and onStop ends recording and talk,
 * remembers the sound state, mutes and stops the stream.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.briletec.ui.controls.ImageViewEx
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.font
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.requestPermissionsCompat
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tintId
import com.briletec.ui.utils.Permissions
import com.briletec.utils.CacheManager
import com.briletec.utils.addCallbacks
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.lechange.opensdk.media.LCOpenSDK_ParamReal
import com.lechange.opensdk.media.LCOpenSDK_ParamTalk
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import com.lechange.opensdk.media.LCOpenSDK_Talk
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.RecordDrawable
import com.dordatec.gulfstream.databinding.ActivityLiveBinding
import com.dordatec.gulfstream.drawables.GlareDrawable
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.presenters.LivePresenter
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.utils.color
import com.dordatec.gulfstream.utils.drawable
import com.dordatec.gulfstream.utils.setWindowCallback
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.MediaStoreUtils
import com.dordatec.gulfstream.utils.NotificationUtils
import com.dordatec.gulfstream.views.LiveView
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter

class LiveActivity : ProtectedActivity2<ActivityLiveBinding>(R.layout.activity_live), LiveView {
    /**
     * The presenter gets the camera id from the intent's "model" extra, or -1 when that extra is
     * absent; onDestroy checks for -1 and then skips tearing down the play window.
     */
    private val presenter: LivePresenter by moxyPresenter { LivePresenter(intent.getObject<IpCamera>("model")?.id ?: -1) }

    private lateinit var ipCamera: IpCamera
    /**
     * Created with the activity but bound to binding.videoFrame only in onCreate through
     * initPlayWindow, and released in onDestroy through uninitPlayWindow.
     */
    private val playWin = LCOpenSDK_PlayWindow()
    /**
     * Becomes true on the first frame (onPlayBegan) and false in stopStream. It gates the audio
     * play/stop calls, the spotlight update and the enabled state of quality, micro, screenshot,
     * record and spotlight in updateViewOrientation.
     */
    private var isInit: Boolean = false
    /**
     * Set when progress is dismissed while no stream is starting, or when the play window reports
     * STATE_RTSP_TEARDOWN_ERROR; while true, updateViewOrientation keeps the connecting spinner
     * off.
     */
    private var isErrorState: Boolean = false
    private var hdOn: Boolean = false
    private var microOn: Boolean = false
    private var soundOn: Boolean = false
    private var recordOn: Boolean = false
    private var spotlightOn: Boolean = false
    private var loadingAnimator: ValueAnimator? = null
    private var microAnim: AnimatorSet? = null
    private var screenshotAnim: AnimatorSet? = null
    private var sosCallAnim: ValueAnimator? = null
    private lateinit var qualityViews: Array<View>
    private lateinit var soundViews: Array<View>
    private lateinit var microViews: Array<View>
    private lateinit var screenshotViews: Array<View>
    private lateinit var recordViews: Array<View>
    private var playJob: Job? = null
    private var navigationJob: Job? = null
    private var leftLockAnim: ValueAnimator? = null
    private var rightLockAnim: ValueAnimator? = null
    private var currentRecord: File? = null
    private var recordJob: Job? = null
    /**
     * Keeps the sound state that was forced off, either by onStop or by an active talk session, so
     * it can be restored later. updateAudioFromCameraState also reads it, so a forced mute is not
     * saved as the camera's muted preference.
     */
    private var soundWasOn = false

    /**
     * True from playRtspReal until the first frame or a play window state callback. While it is
     * true, dismissProgress returns at once, so a progress dismissal during connection does not
     * flip the screen into the error state.
     */
    private var streamStarting = false
    /**
     * The motion alert shown on screen, restored from saved state or taken from the panel's last
     * alert. Null hides the motion card and, unless presenter.enableSosForcibly is set, the SOS
     * button too.
     */
    private var event: Event? = null
    /**
     * Request code of the last permission request: 28 for screenshot, 31 for record, 29 for
     * microphone, and -1 for none. It is saved with the instance so a rationale dialog result can
     * re-issue the same request after recreation.
     */
    private var lastReqCode: Int = -1

    /**
     * Routes by request code. For 29 it retries toggleMicro once audio recording is allowed; if it
     * is denied and the system would no longer show a rationale, it offers app settings instead.
     * For 28 or 31 it retries the screenshot or recording. On denial it clears recordOn, because
     * toggleRecord has already flipped it to true before startRecord went off to ask.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 29) {
            if (Permissions.permissionAvailable(this, Manifest.permission.RECORD_AUDIO))
                toggleMicro()
            else if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)){
                showPermissionCriticalAlert(R.string.audio_record_permission_critical)
            }
        }
        if (requestCode == 28 || requestCode == 31) {
            if (Permissions.writeExternalStorageAvailable(this)) {
                if (requestCode == 28) doScreenshot() else startRecord()
            } else {
                recordOn = false
                updateRecordView()
                showPermissionCriticalAlert(R.string.write_permission_critical)
            }
        }
    }

    /**
     * Order matters here: the event and lastReqCode are restored first, and then the camera comes
     * from saved state, else the intent. With neither, the activity finishes and returns before
     * any view or play window setup runs.
     */
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        event = inState?.getObject<Event>("event") ?: ObjectManager.actualPanel.lastIpAlertEvent
        // Keeps the display awake while the stream is watched.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        lastReqCode = inState?.getInt("request") ?: lastReqCode


        ipCamera = inState?.getObject<IpCamera>("model") ?: intent.getObject<IpCamera>("model") ?: return finish()
        (CacheManager.bitmapCache.get(KEY_PREVIEW)?.data as? Bitmap)?.let {
            binding.ivPreview.setImageBitmap(it)
        }
        supportActionBar?.title = ipCamera.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        qualityViews = arrayOf(binding.btnQuality, binding.btnQualityLand)
        soundViews = arrayOf(binding.btnSound, binding.btnSoundLand)
        screenshotViews = arrayOf(binding.btnScreenshot, binding.btnScreenshotLand)
        microViews = arrayOf(binding.btnMicro, binding.btnMicroLand)
        recordViews = arrayOf(binding.btnRecord, binding.btnRecordLand)

        // On recreation, HD and sound come from the saved bundle. On a fresh start, sound is the
        // inverse of the camera's persisted muted flag, and hdOn stays false, so the first stream
        // is SD.
        if (inState != null) {
            hdOn = inState.getBoolean("hd")
            soundOn = inState.getBoolean("sound")
        } else {
            soundOn = ObjectManager.actualPanel.getIpCameraState(ipCamera.id).isMuted.not()
        }
        // Portrait and landscape variants of each control share onClick, which dispatches by view
        // id.
        qualityViews.forEach { it.setOnClickListener(::onClick) }
        microViews.forEach { it.setOnClickListener(::onClick) }
        soundViews.forEach { it.setOnClickListener(::onClick) }
        screenshotViews.forEach { it.setOnClickListener(::onClick) }
        // Record buttons must hold a RecordDrawable from here on, because setRecordEnabled and
        // updateRecordView cast their drawable to it when updateViewOrientation runs below.
        recordViews.forEach { it.setOnClickListener(::onClick); (it as ImageViewEx).setImageDrawable(RecordDrawable()) }
        binding.btnSpotlight.setOnClickListener(::onClick)
        binding.btnPlay.setOnClickListener { presenter.play() }
        // A completed extra-long press sends the alert's content to callArmedForces (null when
        // there is no event) and keeps the landscape call messages on screen afterwards.
        binding.btnSos.setOnSuperLongClickListener {
            holdSosCallMessages = true
            presenter.callArmedForces(event?.content)
        }
        binding.btnSos.setPadding(dpToPx(15f))
        // A short tap on the button or on the landscape backdrop hides the messages and, 200 ms
        // later, resets the button to its await state.
        binding.btnSos.setOnClickListener { onSosClick() }
        binding.sosCallLandBackground.setOnClickListener { onSosClick() }
        // Starting a long press shows the landscape messages; cancelling it keeps them only if a
        // call was already made and the screen is landscape.
        binding.btnSos.setOnSuperLongClickStartListener { updateSosCallMessagesVisibility(isLand) }
        binding.btnSos.setOnSuperLongClickCancelListener { updateSosCallMessagesVisibility(holdSosCallMessages && isLand) }
        binding.ivMotion.isVisible = ipCamera.isMotionDetectionOn
        // The play window renders into videoFrame. The first callback runs onPlayBegan. The second
        // gets a state code, clears streamStarting so later progress dismissals are no longer
        // ignored, and marks the error state only on the teardown code.
        playWin.initPlayWindow(this, binding.videoFrame, 0, true)
        playWin.setWindowCallback({ onPlayBegan() }, { _, code, _ ->
            streamStarting = false
            presenter.dismissProgress()
            if (code == STATE_RTSP_TEARDOWN_ERROR) isErrorState = true
            updatePlayVisibility()
        })
        // Called after all listeners and view arrays exist, because it reads every one of them.
        updateViewOrientation()
        // Hide the system bars again once they reappear in landscape
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                // Cancelling first keeps at most one pending re-hide, however often the bars
                // reappear.
                navigationJob?.cancel()
                if (isLand)
                    navigationJob = lifecycleScope.launchUI { hideSystemUI() }
            }
        }
        // Gets alert dialog results by broadcast and passes the raw intent too, because a
        // rationale result carries the permissions to request again.
        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        binding.btnSos.setOnSuperLongClickListener {
            holdSosCallMessages = true
            presenter.callArmedForces(event?.content)
        }
        binding.btnSos.setPadding(dpToPx(15f))
        binding.btnSos.setOnClickListener { onSosClick() }
        binding.sosCallLandBackground.setOnClickListener { onSosClick() }
        binding.btnSos.setOnSuperLongClickStartListener { updateSosCallMessagesVisibility(isLand) }
        binding.btnSos.setOnSuperLongClickCancelListener { updateSosCallMessagesVisibility(holdSosCallMessages && isLand) }
        // Lays out the motion card and SOS button for the restored or current event before any
        // update broadcast arrives.
        updateMotionAlert(event)
        // On an alert update the event is replaced only while IpAlertController still reports time
        // left for the panel's last alert; an expired alert leaves the shown event as it is.
        receiver({
            if (IpAlertController.timeRemainMillis(ObjectManager.actualPanel.lastIpAlertEvent) > 0) {
                event = ObjectManager.actualPanel.lastIpAlertEvent
                updateMotionAlert(event)
            }
        }, "com.dordatec.gulfstream.utils.IpAlertController.ACTION_UPDATE_IP_ALERT")
    }

    /**
     * Every start asks the presenter to play again, since onStop stopped it. If onStop muted
     * running sound, soundWasOn is cleared before toggleAudio turns it back on, so the saved muted
     * flag ends up false.
     */
    override fun onStart() {
        super.onStart()
        updateViewOrientation()
        presenter.play()
        if (soundWasOn) {
            soundWasOn = false
            toggleAudio()
        }
    }

    /**
     * Recording is stopped and saved first. Talk is stopped next, which puts the pre-talk sound
     * back into soundOn, and only then is that value captured. Trace with sound on: soundWasOn =
     * true, toggleAudio sets soundOn = false, and isMuted = !(true || false) = false, so the
     * preference stays unmuted.
     */
    override fun onStop() {
        super.onStop()
        if (recordOn)
            toggleRecord()
        if (microOn)
            toggleMicro()
        soundWasOn = soundOn
        if (soundWasOn)
            toggleAudio()
        presenter.stop()
    }

    /**
     * The three infinite animators are cancelled on every destroy. The play window is released
     * only when the presenter was created with a real camera id.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingAnimator?.cancel()
        leftLockAnim?.cancel()
        rightLockAnim?.cancel()
        if (presenter.ipCameraId == -1) return
        playWin.uninitPlayWindow()
        binding.videoFrame.removeAllViews()
    }

    override fun onBackPressed() {
        // As the task root, leaving this screen opens the login screen on the video tab with
        // CLEAR_TOP, and newTaskAwait is set before finishing.
        if (isTaskRoot) showActivity(LoginActivity::class, bundle("params" to bundle("tab" to R.id.action_video)), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1).also { newTaskAwait = true }
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hd", hdOn)
        // During talk soundOn is forced false, so the pre-talk value in soundWasOn is saved
        // instead. Example: sound on, then talk starts, giving soundOn = false and soundWasOn =
        // true, so true is saved.
        outState.putBoolean("sound", microOn && soundWasOn || microOn.not() && soundOn)
        outState.putSerializable("model", ipCamera as Serializable)
        // The event may be null; onCreate then falls back to the panel's last alert.
        outState.putSerializable("event", event as Serializable?)
        outState.putInt("request", lastReqCode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_settings){
            val args = bundle("model" to ipCamera)
            // Settings open with request code 44; onActivityResult takes the edited camera from
            // the returned "model" extra.
            showActivity(IpCameraSettingsActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, 44)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An edited camera replaces the current one and is passed on as this activity's own
        // result, so the caller sees the change. A result without a model returns early.
        if (requestCode == 44 && resultCode == Activity.RESULT_OK && data != null) {
            ipCamera = data.getObject<IpCamera>("model") ?: return
            supportActionBar?.title = ipCamera.name
            setResult(Activity.RESULT_OK, Intent().putExtra("model", ipCamera as Serializable))
        }
        // Request 35 is the lock restore screen opened by showDanalockLogin; on success the locks
        // are loaded again.
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            presenter.loadSmartLocks()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewOrientation()
    }

    /**
     * Read fresh from the current configuration each time, so it is already correct inside
     * onConfigurationChanged.
     */
    private val isLand: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The mode is ignored. Any progress clears the error state, lets updatePlayVisibility re-check
     * the play button and starts the spinner.
     */
    override fun showProgress(mode: ProgressMode) {
        isErrorState = false
        updatePlayVisibility()
        setLoading(true)
    }

    /**
     * Ignored while a stream is connecting. Otherwise it marks the error state and stops the
     * spinner; the play button then depends only on isInit and the presenter's progress count.
     */
    override fun dismissProgress() {
        if (streamStarting) return
        isErrorState = true
        updatePlayVisibility()
        setLoading(false)
    }

    override fun showSosProgress() {
        // Making the overlay clickable lets it take taps over the SOS area while the call request
        // runs; dismissSosProgress undoes this and stops the drawable.
        binding.vSosProgress.isClickable = true
        binding.vSosProgress.background = ProgressDrawable(binding.vSosProgress).apply { setColorIds(R.color.gray1); start() }
    }

    override fun dismissSosProgress() {
        binding.vSosProgress.isClickable = false
        (binding.vSosProgress.background as? ProgressDrawable)?.stop()
        binding.vSosProgress.background = null
    }

    /**
     * Returns with nothing changed if the session lacks vendor parameters or a channel list. Only
     * the first channel is played. hdOn picks the stream constant: off gives SD (1), on gives HD
     * (0).
     */
    override fun startStream(session: LiveSession) {
        val params = session.vendorDependentParams ?: return
        val channels = params.channels ?: return
        updatePlayVisibility()
        isErrorState = false
        presenter.showProgress(ProgressMode.LOADING)
        streamStarting = true
        val stream = if (hdOn.not()) SD else HD
        playWin.playRtspReal(
            LCOpenSDK_ParamReal(params.accessToken, ipCamera.serialNumber, channels[0], ipCamera.serialNumber, params.playToken, stream, true)
        )
    }

    /**
     * Work is launched in lifecycleScope through launchUI. It marks the stream as started, applies
     * the sound state to the new stream, re-enables the controls, stores a preview frame for the
     * camera and fades the cached preview out over 600 ms.
     */
    private fun onPlayBegan() = lifecycleScope.launchUI {
        streamStarting = false
        presenter.dismissProgress()
        presenter.initLampState()
        isInit = true
        updateAudioFromCameraState()
        updateViewOrientation()
        ipCamera.savePreview(playWin)
        ObjectAnimator.ofFloat(binding.ivPreview, "alpha", 1f, 0f).apply { duration = 600; start() }
    }

    private fun onSosClick() = lifecycleScope.launchUI {
        updateSosCallMessagesVisibility(false)
        delay(200)
        sosToAwaitState()
    }

    override fun stopStream() {
        // Clearing isInit means the next updateViewOrientation disables the stream-dependent
        // controls and audio calls stop reaching the play window.
        playWin.stopRtspReal(true)
        isInit = false
    }

    override fun updateAddress(address: String) {
        // The wording follows the SOS state: while an extra-long press is still enabled the call
        // is pending, otherwise it has been made.
        binding.tvSosAddressLand.text = string(
            if (binding.btnSos.isSuperLongClickEnabled) R.string.call_will_performed else R.string.call_performed_to_address, address
        )
    }

    override fun invalidateOptionMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Resets the SOS button to its callable state. It also clears holdSosCallMessages, so a later
     * cancelled press hides the landscape messages.
     */
    override fun sosToAwaitState() {
        holdSosCallMessages = false
        binding.btnSos.setContent(null, R.drawable.sos_icon)
        binding.btnSos.isSuperLongClickEnabled = true
        binding.tvSosHintLand.text = string(R.string.press_and_hold_to_call_armored_forces)
        binding.tvSosAddressLand.text = string(R.string.call_will_performed, presenter.address.orEmpty())
        binding.tvSosHint.text = string(R.string.press_and_hold_to_call_armored_forces)
        binding.tvSosHint.textSize = 14f
        binding.tvSosHint.typeface = font(R.font.roboto_regular)
        binding.tvSosHint.alpha = 0.8f
    }

    /**
     * Disabling the extra-long press stops a second call; onSosClick and updateMotionAlert switch
     * back to the await state.
     */
    override fun sosToDoneState() {
        binding.btnSos.setContent(null, R.drawable.sos_check)
        binding.btnSos.isSuperLongClickEnabled = false
        binding.tvSosHintLand.text = string(R.string.call_performed)
        binding.tvSosAddressLand.text = string(R.string.call_performed_to_address, presenter.address.orEmpty())
        binding.tvSosHint.text = string(R.string.call_performed)
        binding.tvSosHint.textSize = 18f
        binding.tvSosHint.typeface = font(R.font.roboto_medium)
        binding.tvSosHint.alpha = 1f
    }

    /**
     * The landscape quality button is re-evaluated on each lock update from
     * presenter.qualityLandVisible and the orientation. A null model hides the lock and its name.
     * The change callback forwards only changes flagged manual to the presenter, so the isLocked
     * assignment here sends nothing.
     */
    override fun updateLeftLock(model: SmartLock?) {
        binding.btnQualityLand.visibility = if (presenter.qualityLandVisible && isLand) VISIBLE else GONE
        binding.leftLock.visibility = if (model != null) VISIBLE else GONE
        binding.tvLeftLockName.visibility = if (model != null) VISIBLE else GONE
        if (model == null) return
        binding.leftLock.isLocked = model.isLock
        binding.tvLeftLockName.text = model.name
        binding.leftLock.onLockedChangeConfirmed = { isLocked, manual ->
            if (manual) presenter.changeLockState(model.id, isLocked)
        }
    }

    override fun updateRightLock(model: SmartLock?) {
        binding.btnQualityLand.visibility = if (presenter.qualityLandVisible && isLand) VISIBLE else GONE
        binding.rightLock.visibility = if (model != null) VISIBLE else GONE
        binding.tvRightLockName.visibility = if (model != null) VISIBLE else GONE
        if (model == null) return
        binding.rightLock.isLocked = model.isLock
        binding.tvRightLockName.text = model.name
        binding.rightLock.onLockedChangeConfirmed = { isLocked, manual ->
            if (manual) presenter.changeLockState(model.id, isLocked)
        }
    }

    /**
     * While a lock request runs, the lock is disabled and shows a spinning ProgressDrawable. An
     * endless one-second animator redraws the lock on each frame and restarts the drawable if it
     * has stopped. Passing false stops the drawable, removes it and cancels the animator.
     */
    override fun updateLeftLockProgress(isInProgress: Boolean) {
        binding.leftLock.isEnabled = !isInProgress
        (binding.leftLock.customIcon as? ProgressDrawable)?.stop()
        binding.leftLock.customIcon = if (isInProgress) ProgressDrawable(binding.leftLock).apply {
            setStrokeWidthPx(dpToPx(2f))
            setColorIds(R.color.gray1)
            start()
        } else null
        leftLockAnim?.cancel()
        if (isInProgress.not()) return
        leftLockAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                binding.leftLock.invalidate()
                (binding.leftLock.customIcon as? ProgressDrawable)?.takeIf { it.isRunning.not() }?.start()
            }
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun updateRightLockProgress(isInProgress: Boolean) {
        binding.rightLock.isEnabled = !isInProgress
        (binding.rightLock.customIcon as? ProgressDrawable)?.stop()
        binding.rightLock.customIcon = if (isInProgress) ProgressDrawable(binding.rightLock).apply {
            setStrokeWidthPx(dpToPx(2f))
            setColorIds(R.color.gray1)
            start()
        } else null
        rightLockAnim?.cancel()
        if (isInProgress.not()) return
        rightLockAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                binding.rightLock.invalidate()
                (binding.rightLock.customIcon as? ProgressDrawable)?.takeIf { it.isRunning.not() }?.start()
            }
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Lamp state reported before the stream has started, or reported as null, is dropped;
     * setSpotlightEnabled calls this again with the stored value once the stream is up.
     */
    override fun updateSpotlight(isOn: Boolean?) {
        if (isInit.not()) return
        if (isOn == null) return
        spotlightOn = isOn
        updateSpotlightButton()
    }

    override fun exit() {
        finish()
    }

    private fun showPermissionCriticalAlert(@StringRes message: Int){
        // The dialog is tagged TAG_SETTINGS so onAlertResult can open the system app settings for
        // this app.
        showDialog(
            AlertFragment::class, AlertFragment.args(
                null, null, null, message, null, R.string.settings, null, null, false, true
            ), TAG_SETTINGS
        )
    }

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        // Opens app settings for the TAG_SETTINGS dialog when its result id is -1. A rationale
        // result re-requests the permissions carried in the intent under lastReqCode, and does
        // nothing if either is missing.
        if (result?.tag == TAG_SETTINGS && result.id == -1) GulfStreamUtils.openSystemAppSettings(this)
        if (result?.tag == "TAG_PERMISSIONS_RATIONALE") requestPermissionsCompat(this, intent?.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS") ?: return,  lastReqCode.takeIf { it != -1 } ?: return )
    }

    /**
     * Each portrait and landscape pair maps to one action; the spotlight has only a portrait
     * button.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_micro, R.id.btn_micro_land -> toggleMicro()
            R.id.btn_quality, R.id.btn_quality_land -> toggleQuality()
            R.id.btn_record, R.id.btn_record_land -> toggleRecord()
            R.id.btn_screenshot, R.id.btn_screenshot_land -> doScreenshot()
            R.id.btn_sound, R.id.btn_sound_land -> toggleAudio()
            R.id.btn_spotlight -> onSpotlightButtonClick()
        }
    }

    override fun updateEventState() {
        updateMotionAlert(event)
    }

    override fun showDanalockLogin(panelId: Int) {
        // Request code 35 makes onActivityResult reload the locks after the restore screen reports
        // success.
        showActivity(RestoreDanalockActivity::class,  bundle( "panelId" to panelId), Intent.FLAG_ACTIVITY_CLEAR_TOP, 35)
    }

    /**
     * Shows shimmering placeholders while locks load. The right slot is always reserved; with
     * fewer than two locks the left lock is removed and its placeholder only keeps its space, with
     * no drawable.
     */
    override fun showLocksProgress(count: Int) {
        binding.tvRightLockName.visibility = INVISIBLE
        binding.tvLeftLockName.visibility = if (count >= 2) INVISIBLE else GONE
        binding.rightLock.visibility = INVISIBLE
        binding.leftLock.visibility = if (count >= 2) INVISIBLE else GONE
        binding.ivPlaceholderRight.visibility = VISIBLE
        binding.ivPlaceholderRight.setImageDrawable(GlareDrawable(color(R.color.gray7), color(R.color.gray3)).apply { start() })
        binding.ivPlaceholderLeft.visibility = if (count >= 2) VISIBLE else INVISIBLE
        if (binding.ivPlaceholderLeft.isVisible) binding.ivPlaceholderLeft.setImageDrawable(GlareDrawable(color(R.color.gray7), color(R.color.gray3)).apply { start() })
    }

    override fun dismissLocksProgress() {
        (binding.ivPlaceholderRight.drawable as? Animatable)?.stop()
        binding.ivPlaceholderRight.visibility = GONE
        (binding.ivPlaceholderLeft.drawable as? Animatable)?.stop()
        binding.ivPlaceholderLeft.visibility = GONE
    }

    /**
     * The click listener captures the event passed in, and opens its video only when the content
     * id is positive. The card shows in portrait only, and is clickable only when it also has a
     * positive content id. Each call, including every orientation change, resets the SOS button to
     * its await state.
     */
    private fun updateMotionAlert(event: Event?) {
        binding.groupMotion.setOnClickListener {
            if (event == null || event.content <= 0) return@setOnClickListener
            val args = bundle("id" to event.content, "eventId" to event.id)
            showActivity(IpVideoActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
        binding.groupMotion.isClickable = event != null && event.content > 0 && isLand.not()
        binding.groupMotion.isVisible = event != null && isLand.not()
        binding.btnSos.isVisible = presenter.enableSosForcibly || event != null
        binding.tvSosHint.isVisible = binding.btnSos.isVisible
        sosToAwaitState()
        // With no event the card's text and thumbnail keep their old values, but the card is
        // already hidden.
        if (event == null) return
        binding.tvMotionTime.text = event.buildAlertDate()
        binding.tvMotionName.text = StringBuilder().apply { append(string(R.string.ip_camera)).append(" ").append(event.info) }
        binding.ivMotionPreview.applyIcon(event.mediaThumbnail)
    }

    /**
     * The loader views show whenever inProgress is true. The animator is created only when none
     * exists and cancelled only when one does, so repeated calls neither stack spinners nor
     * restart the rotation.
     */
    private fun setLoading(inProgress: Boolean) {
        binding.ivConnecting.isGone = inProgress.not()
        binding.ivConnectingArrows.isGone = inProgress.not()
        binding.tvConnecting.isGone = inProgress.not()
        if (loadingAnimator != null && inProgress.not()) {
            loadingAnimator?.cancel()
            loadingAnimator = null
        } else if (loadingAnimator == null && inProgress) {
            loadingAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                // The pivot is recomputed on each frame from the current size, so it stays correct
                // after layout or rotation.
                addUpdateListener {
                    binding.ivConnecting.pivotX = binding.ivConnecting.width / 1.95f
                    binding.ivConnecting.pivotY = binding.ivConnecting.height / 1.95f
                    binding.ivConnecting.rotation = it.animatedValue as Float
                }
                // One full turn of 0 to 360 degrees every 1500 ms, at constant speed, until
                // cancelled.
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 1500
                start()
            }
        }
    }

    /**
     * Disabled controls stay visible at 30% opacity but stop taking clicks; the setters below
     * follow the same pattern.
     */
    private fun setQualityEnabled(enabled: Boolean) {
        qualityViews.forEach {
            it.isClickable = enabled
            it.alpha = if (enabled) 1f else 0.3f
        }
    }

    private fun setSoundEnabled(enabled: Boolean) {
        soundViews.forEach {
            it.isClickable = enabled
            it.alpha = if (enabled) 1f else 0.3f
        }
    }

    private fun setMicroEnabled(enabled: Boolean) {
        microViews.forEach {
            it.isClickable = enabled
            it.alpha = if (enabled) 1f else 0.3f
        }
        // Only the portrait micro button gets the ring or solid background; the landscape one
        // changes only opacity.
        binding.btnMicro.background = ContextCompat.getDrawable(this, if (enabled) R.drawable.circle_gray11_width3 else R.drawable.circle_solid_gray_chateau_2)
    }

    private fun setScreenshotEnabled(enabled: Boolean) {
        screenshotViews.forEach {
            it.isClickable = enabled
            it.alpha = if (enabled) 1f else 0.3f
        }
        binding.btnScreenshot.background = ContextCompat.getDrawable(this, if (enabled) R.drawable.circle_gray11_width3 else R.drawable.circle_solid_gray_chateau_2)
        // The caption is hidden in landscape, where the landscape button stands alone.
        binding.tvScreenshot.isGone = isLand
    }

    private fun setRecordEnabled(enabled: Boolean) {
        recordViews.forEach {
            it.isClickable = enabled
            it.alpha = if (enabled) 1f else 0.3f
            it.background = drawable(if (enabled) R.drawable.circle_gray11_width3 else R.drawable.circle_solid_gray_chateau_2)
            (it as ImageViewEx).mainImageView.drawable.let { drawable ->
                (drawable as RecordDrawable).setColor(color(if (enabled) R.color.red else R.color.white_50))
                // Disabling also clears the recording indicator, so a stopped stream does not show
                // recording in progress.
                if (enabled.not()) drawable.setInProgress(false)
            }
        }
    }

    /**
     * Enabling delegates to updateSpotlight, which redraws only once isInit is true; disabling
     * always shows the off icon on a solid background.
     */
    private fun setSpotlightEnabled(enabled: Boolean) {
        binding.btnSpotlight.isClickable = enabled
        binding.btnSpotlight.alpha = if (enabled) 1f else 0.3f
        if (enabled.not()) {
            binding.btnSpotlight.background = ContextCompat.getDrawable(this, R.drawable.circle_solid_gray_chateau_2)
            binding.btnSpotlight.setImageDrawable(drawable(R.drawable.ic_icn_spotlight_off))
        } else updateSpotlight(spotlightOn)
        binding.tvSpotlight.isGone = isLand
    }

    private fun toggleAudio() {
        soundOn = soundOn.not()
        updateAudioFromCameraState()
    }

    /**
     * Audio calls reach the play window only while a stream runs. The muted flag is saved as false
     * while either soundOn or soundWasOn is true, so a mute forced by talk or onStop is not stored
     * as the user's choice. Every call also saves the agreement.
     */
    private fun updateAudioFromCameraState() {
        if (isInit) if (soundOn) playWin.playAudio() else playWin.stopAudio()
        currentPanel().getIpCameraState(ipCamera.id).isMuted = (soundWasOn || soundOn).not()
        currentAgreement().save()
        updateSoundView()
    }

    /**
     * Flips quality and asks the presenter to play again, so startStream picks the new stream
     * constant. The cached preview fades back in over 600 ms to cover the switch.
     */
    private fun toggleQuality() {
        hdOn = hdOn.not()
        updateQualityView()
        showProgress(ProgressMode.ACTION)
        presenter.play()
        ObjectAnimator.ofFloat(binding.ivPreview, "alpha", 0f, 1f).apply { duration = 600; start() }
    }

    /**
     * recordOn is flipped before startRecord, so when a permission request interrupts,
     * onRequestPermissionsResult must undo it on denial.
     */
    private fun toggleRecord() {
        recordOn = recordOn.not()
        updateRecordView()
        if (recordOn) startRecord() else stopRecord()
    }

    private fun updateRecordView() {
        recordViews.forEach {
            (it as ImageViewEx).mainImageView.drawable.let { drawable -> (drawable as RecordDrawable).setInProgress(recordOn) }
        }
        binding.tvRecordInProgress.isGone = isLand
        binding.tvRecordInProgress.text = string(if (recordOn) R.string.record_in_progress else R.string.record)
        binding.tvRecordInProgress.setTextColor(color(if (recordOn) R.color.white else R.color.white_50))
    }

    /**
     * Below Android 11 the storage write permission is needed first; the request uses code 31,
     * which calls startRecord again when granted. An active recording, marked by currentRecord,
     * makes further calls do nothing.
     */
    private fun startRecord() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Permissions.writeExternalStorageAvailable(this).not()) {
            lastReqCode = 31
            Permissions(this, 31).apply {
                message = string(R.string.write_permission)
                addWriteExternalStorage()
            }.request()
            return
        }
        if (currentRecord != null) return
        // Recording goes to one fixed temp file in the app's external files directory; stopRecord
        // copies it into shared media and deletes it.
        val temp = File(getExternalFilesDir(null), "temp_record.mp4")
        currentRecord = temp
        if (temp.exists()) temp.delete()
        try {
            if (temp.exists()) temp.delete()
            if (temp.createNewFile()) {
                // The SDK limit passed is Int.MAX_VALUE, so the 30-second job below is what ends
                // the recording.
                playWin.startRecord(temp.path, 1, Int.MAX_VALUE.toLong())
                // Recording stops automatically after 30 seconds
                recordJob = lifecycleScope.launchUI {
                    delay(30000)
                    toggleRecord()
                    recordJob = null
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            temp.delete()
        }
    }

    /**
     * The auto-stop job is cancelled first, so a manual stop is not followed by a second toggle.
     * Without a current record file it returns after that. Otherwise the temp file is copied into
     * the media store under the first free numbered name, a notification is shown when a URI comes
     * back, and the temp file is removed.
     */
    private fun stopRecord() {
        recordJob?.cancel()
        val temp: File = currentRecord ?: return
        playWin.stopRecord()
        val number = MediaStoreUtils.findFreeFileNumber { buildFileName("record", it, "mp4") }
        MediaStoreUtils.saveFile(buildFileName("record", number, "mp4"), temp)?.let { uri ->
            NotificationUtils.sendMediaNotification(this, uri, getString(R.string.video_saved))
        }
        temp.delete()
        currentRecord = null
    }

    private fun updateSoundView() {
        // Both variants are updated whatever the orientation, so switching orientation shows the
        // current state at once.
        binding.btnSoundLand.setImageDrawable(drawable(if (soundOn) R.drawable.ic_icon_volume_landscape else R.drawable.ic_icon_mute_landscape))
        binding.btnSound.setImageDrawable(drawable(if (soundOn) R.drawable.ic_icon_volume else R.drawable.ic_icon_mute_volume))
    }

    private fun onSpotlightButtonClick() {
        // Only asks the presenter for the opposite state; the button changes when updateSpotlight
        // reports the new lamp state.
        presenter.setLampState(spotlightOn.not())
    }

    private fun updateSpotlightButton() {
        binding.btnSpotlight.setImageDrawable(drawable(if (spotlightOn) R.drawable.ic_icn_spotlight_on else R.drawable.ic_icn_spotlight_off))
        binding.tvSpotlight.setTextColor(color(if (spotlightOn) R.color.white else R.color.white_50))
        binding.btnSpotlight.background = ContextCompat.getDrawable(this, if (spotlightOn.not()) R.drawable.circle_gray11_width3 else R.drawable.circle_solid_white)
    }

    /**
     * Needs the same storage permission below Android 11, with request code 28. A flash over the
     * video fades from alpha 150 to 0 in 2 s; in portrait the button highlight also fades out and
     * the caption dims back. The frame is then written to a temp file, saved with a free number
     * and announced by notification.
     */
    private fun doScreenshot() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Permissions.writeExternalStorageAvailable(this).not()) {
            lastReqCode = 28
            Permissions(this, 28).apply {
                message = string(R.string.write_permission)
                addWriteExternalStorage()
            }.request()
            return
        }
        // The drawables are mutated so changing their alpha affects only these copies, not other
        // users of the same resources.
        val main = drawable(R.drawable.circle_solid_white).mutate()
        val active = drawable(R.drawable.ic_btn_photo_active).mutate()
        val cover = drawable(R.drawable.rect_solid_gray2).mutate()
        // A running flash is cancelled so quick repeated taps restart the animation instead of
        // overlapping it.
        screenshotAnim?.cancel()
        screenshotAnim = AnimatorSet()
        val first = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            // The fraction is turned into a fading 0 to 255 alpha; for example 0.25 gives (1 −
            // 0.25) × 255 = 191.
            addUpdateListener { ((1f - it.animatedValue as Float) * 255).toInt().let { alpha -> main.alpha = alpha; active.alpha = alpha } }
            addCallbacks(onEnd = {
                screenshotViews.forEach {
                    (it as ImageViewEx).defaultImageView.background = null
                    it.mainImageView.setImageDrawable(null)
                    it.mainImageView.visibility = View.GONE
                }
            })
        }
        val colorEvaluator = ArgbEvaluator()
        if (isLand.not()) {
            binding.tvScreenshot.setTextColor(color(R.color.white))
        }
        val second = ValueAnimator.ofFloat(0f, 1f)
            .apply {
                duration = 600
                addUpdateListener {
                    binding.tvScreenshot.setTextColor(colorEvaluator.evaluate(it.animatedValue as Float, color(R.color.white), color(R.color.white_50)) as Int)
                }
            }
        val third = ObjectAnimator.ofInt(cover, "alpha", 150, 0).apply {
            duration = 2000
            // Removing the foreground at the end leaves the video without a cover once the flash
            // has faded.
            addCallbacks(onEnd = { binding.videoFrame.foreground = null })
        }
        binding.videoFrame.foreground = cover
        if (isLand) screenshotAnim?.playTogether(third) else {
            screenshotViews.forEach {
                (it as ImageViewEx).defaultImageView.background = main
                it.mainImageView.setImageDrawable(active)
                it.mainImageView.visibility = View.VISIBLE
            }
            screenshotAnim?.playTogether(first, third, second)
        }
        screenshotAnim?.start()
        val temp = File(getExternalFilesDir(null), "temp_screenshot.jpg")
        if (temp.exists()) temp.delete()
        try {
            // A new file from createNewFile is needed; if it is not created, nothing is saved and
            // no notification is sent.
            if (temp.createNewFile()) {
                playWin.snapShot(temp.path)
                val number = MediaStoreUtils.findFreeFileNumber { buildFileName("screenshot", it, "jpg") }
                // Without a URI from the media store the method returns here and the temp file
                // stays on disk.
                val uri = MediaStoreUtils.saveFile(buildFileName("screenshot", number, "jpg"), temp) ?: return
                NotificationUtils.sendMediaNotification(this, uri, getString(R.string.frame_saved))
                temp.delete()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            temp.delete()
        }
    }

    /**
     * Builds prefix_cameraName_timestamp, adding "(n)" only for a positive number. For example
     * "screenshot" with number 2 gives "screenshot_<camera>_<timestamp>(2).jpg", and number 0
     * gives the name without a suffix.
     */
    private fun buildFileName(prefix: String, number: Int, extension: String): String {
        val date = SimpleDateFormat("yyyy.MM.dd_HH:mm:ss", Locale.getDefault())
        val name = StringBuilder().apply { append(prefix).append("_").append(ipCamera.name).append("_").append(date.format(Date())) }
        return "$name${if (number > 0) "($number)" else ""}.$extension"
    }

    /**
     * Needs a live session with a channel list, and returns otherwise. Turning talk on without
     * audio permission requests it with code 29 and stops there. Starting talk saves the sound
     * state and mutes it to avoid echo; stopping restores it. Example: sound on, then talk on,
     * gives soundWasOn = true and soundOn = false, and talk off sets soundOn = true and soundWasOn
     * = false.
     */
    private fun toggleMicro() {
        val params = presenter.session?.vendorDependentParams ?: return
        val channels = params.channels ?: return
        if (microOn.not() && Permissions.permissionAvailable(this, Manifest.permission.RECORD_AUDIO).not()) {
            lastReqCode = 29
            Permissions(this, 29).apply {
                message = string(R.string.audio_record_permission)
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }.request()
            return
        }
        microOn = microOn.not()
        if (microOn) {
            soundWasOn = soundOn
            soundOn = false
            updateAudioFromCameraState()
            setSoundEnabled(false)
            LCOpenSDK_Talk.playTalk(
                LCOpenSDK_ParamTalk(params.accessToken, ipCamera.serialNumber, channels[0], ipCamera.serialNumber, "", true)
            )
        } else {
            soundOn = soundWasOn
            soundWasOn = false
            updateAudioFromCameraState()
            setSoundEnabled(true)
            LCOpenSDK_Talk.stopTalk()
        }
        updateMicroView()
    }

    /**
     * The old animation is always cancelled, so a toggle or rotation never leaves two pulses
     * running.
     */
    private fun updateMicroView() {
        microAnim?.cancel()
        if (isLand) playMicroLandAnim() else playMicroPortAnim()
    }

    private fun updateQualityView() {
        qualityViews.forEach {
            it.isActivated = hdOn
        }
    }

    /**
     * Cancelling the previous job means only the latest request sets the button. It stays hidden
     * while the stream runs or while the presenter has any progress pending.
     */
    private fun updatePlayVisibility(){
        playJob?.cancel()
        playJob = lifecycleScope.launchUI {
            binding.btnPlay.isGone = if (isInit || presenter.progressCount != 0) true else false
        }
    }

    /**
     * Resets the landscape button to its resting scale and hides the portrait pulse. While talking
     * it loops a 2 s pulse of scale 1→1.2→1 and opacity 0.5→1→0.5.
     */
    private fun playMicroLandAnim() {
        binding.vPulse.visibility = View.GONE
        binding.btnMicroLand.setImageDrawable(drawable(if (microOn) R.drawable.ic_btn_microphone else R.drawable.ic_icn_microphone_landscape))
        binding.btnMicroLand.scaleX = 1f
        binding.btnMicroLand.scaleY = 1f
        if (microOn.not()) return
        microAnim = AnimatorSet()
        val first = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                (it.animatedValue as Float).let { floatValue ->
                    binding.btnMicroLand.scaleX = floatValue
                    binding.btnMicroLand.scaleY = floatValue
                }
                binding.btnMicroLand.pivotX = binding.btnMicroLand.width / 2f
                binding.btnMicroLand.pivotY = binding.btnMicroLand.height / 2f
            }
        }
        val second = ObjectAnimator.ofFloat(binding.btnMicroLand, "alpha", 0.5f, 1f, 0.5f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
        }
        microAnim?.playTogether(first, second)
        microAnim?.start()
    }

    /**
     * The portrait background has three cases: solid white while talking, a ring once the stream
     * runs, and a solid grey before that. The icon tint switches to dark on white. The pulse view
     * scales 1→1.2→1 every 2 s only while talking.
     */
    private fun playMicroPortAnim() {
        binding.tvSpeak.text = string(if (microOn) R.string.speak else R.string.intercom)
        binding.tvSpeak.setTextColor(color(if (microOn) R.color.white else R.color.white_50))
        binding.btnMicro.background = drawable(
            if (microOn) R.drawable.circle_solid_white else if (isInit) R.drawable.circle_gray11_width3 else R.drawable.circle_solid_gray_chateau_2
        )
        binding.btnMicro.setImageDrawable(tintId(drawable(R.drawable.ic_btn_microphone), if (microOn) R.color.gray9 else R.color.white))
        binding.vPulse.scaleX = 1f
        binding.vPulse.scaleY = 1f
        binding.vPulse.visibility = View.INVISIBLE
        if (microOn.not()) return
        binding.vPulse.visibility = View.VISIBLE
        microAnim = AnimatorSet()
        val first = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                (it.animatedValue as Float).let { floatValue ->
                    binding.vPulse.scaleX = floatValue
                    binding.vPulse.scaleY = floatValue
                }
                binding.vPulse.pivotX = binding.vPulse.width / 2f
                binding.vPulse.pivotY = binding.vPulse.height / 2f
            }
        }
        microAnim?.playTogether(first)
        microAnim?.start()
    }

    /**
     * Set by a completed extra-long SOS press so the cancel listener keeps the landscape messages;
     * cleared by sosToAwaitState and updateViewOrientation.
     */
    private var holdSosCallMessages: Boolean = false

    /**
     * Starts from the backdrop's current alpha, so a fade interrupted midway goes on smoothly from
     * that point over 200 ms, and text and backdrop share one alpha.
     */
    private fun updateSosCallMessagesVisibility(show: Boolean) {
        sosCallAnim?.cancel()
        sosCallAnim = ValueAnimator.ofFloat(binding.sosCallLandBackground.alpha, if (show) 1f else 0f).apply {
            duration = 200
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.sosCallLandBackground.alpha = alpha
                binding.tvSosHintLand.alpha = alpha
                binding.tvSosAddressLand.alpha = alpha
            }
            addCallbacks(sosCallAnimStart(show), sosCallAnimEnd(show))
            start()
        }
    }

    /**
     * The backdrop is made visible before a fade-in starts so its alpha change can be seen.
     */
    private fun sosCallAnimStart(show: Boolean): (Animator) -> Unit {
        return {
            if (show) binding.sosCallLandBackground.isVisible = true
        }
    }

    /**
     * After a fade-out the backdrop is set to gone, so it no longer takes taps aimed at the SOS
     * button or other controls.
     */
    private fun sosCallAnimEnd(show: Boolean): (Animator) -> Unit {
        return {
            if (show.not()) binding.sosCallLandBackground.isVisible = false
        }
    }

    /**
     * Runs only in landscape. The layout flags keep content laid out as if the bars were absent,
     * and the hide flags remove the navigation and status bars; immersive mode is added from API
     * 19.
     */
    fun hideSystemUI() {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        val calc = (if (Build.VERSION.SDK_INT >= 19) View.SYSTEM_UI_FLAG_IMMERSIVE else 0)
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or calc
        window.decorView.systemUiVisibility = flag or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Rebuilds every control from the current flags and then rewires constraints for the
     * orientation. Portrait puts the video under the app bar with the lock row beneath and
     * restores the system bars. Landscape makes the video fill the parent, moves SOS, quality,
     * record and the locks into a bottom overlay and goes fullscreen.
     */
    private fun updateViewOrientation() {
        // The spinner shows only before the first frame and only while no error has been marked.
        setLoading(isInit.not() && isErrorState.not())
        setQualityEnabled(isInit)
        updateQualityView()
        // Sound buttons are disabled during talk, because toggleMicro has taken over the sound
        // state.
        setSoundEnabled(microOn.not())
        updateSoundView()
        setMicroEnabled(isInit)
        updateMicroView()
        setScreenshotEnabled(isInit)
        setRecordEnabled(isInit)
        setSpotlightEnabled(isInit)
        updateRecordView()
        updateMotionAlert(event)

        // Reset here so a rotation never leaves landscape call messages held open.
        holdSosCallMessages = false
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            (binding.videoFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                constrainedHeight = true
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
            (binding.content.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
            binding.appbar.visibility = View.VISIBLE
            binding.vLine.visibility = View.VISIBLE
            binding.vPulse.visibility = if (microOn) View.VISIBLE else View.INVISIBLE
            binding.tvSpeak.visibility = View.VISIBLE
            binding.backgroundLand.visibility = View.GONE
            binding.btnMicroLand.visibility = View.GONE
            binding.btnSoundLand.visibility = View.GONE
            binding.btnScreenshotLand.visibility = View.GONE
            binding.btnQualityLand.visibility = View.GONE
            binding.btnRecordLand.visibility = View.GONE
            binding.btnMicro.visibility = View.VISIBLE
            binding.btnSpotlight.visibility = View.VISIBLE
            binding.btnSound.visibility = View.VISIBLE
            binding.btnScreenshot.visibility = View.VISIBLE
            binding.btnQuality.visibility = View.VISIBLE
            binding.btnRecord.visibility = View.VISIBLE
            binding.content.setBackgroundColor(color(R.color.gray5))
            (binding.btnSos.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = R.id.tv_motion_name
                bottomToTop = R.id.tv_sos_hint
                horizontalBias = 0.5f
                leftMargin = 0
                rightMargin = 0
                bottomMargin = dpToPx(12f)
            }
            binding.btnSos.requestLayout()
            (binding.tvSosHint.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = R.id.background_land
                topMargin = dpToPx(16f)
            }

            (binding.btnQualityLand.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                leftToRight = ConstraintLayout.LayoutParams.UNSET
            }
            (binding.tvRightLockName.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.barrier
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomMargin = 0
            }
            (binding.rightLock.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.tv_right_lock_name
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                rightMargin = dpToPx(32f)
                leftMargin = dpToPx(32f)
            }
            (binding.tvLeftLockName.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.barrier
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomMargin = 0
            }
            (binding.leftLock.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.tv_left_lock_name
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                rightMargin = dpToPx(32f)
                leftMargin = dpToPx(32f)
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                horizontalBias = 1.0f
            }
            (binding.btnRecordLand.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = ConstraintLayout.LayoutParams.UNSET
            }
            binding.locksLandBackground.visibility = View.GONE
            // A pending landscape re-hide would blank the bars again in portrait, so it is
            // cancelled here.
            navigationJob?.cancel()
            updateSosCallMessagesVisibility(false)
            window.decorView.systemUiVisibility = 0
            window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            (binding.videoFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                constrainedHeight = false
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            (binding.content.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            binding.appbar.visibility = View.GONE
            binding.vLine.visibility = View.GONE
            binding.tvSpeak.visibility = View.GONE
            binding.backgroundLand.visibility = View.VISIBLE
            binding.btnMicroLand.visibility = View.VISIBLE
            binding.btnSoundLand.visibility = View.VISIBLE
            binding.btnScreenshotLand.visibility = View.VISIBLE
            // In landscape the quality button appears only when the presenter allows it;
            // updateLeftLock and updateRightLock recompute this.
            binding.btnQualityLand.visibility = if (presenter.qualityLandVisible) View.VISIBLE else View.GONE
            binding.btnRecordLand.visibility = View.VISIBLE
            binding.btnMicro.visibility = View.GONE
            binding.btnSound.visibility = View.GONE
            binding.btnScreenshot.visibility = View.GONE
            binding.btnQuality.visibility = View.GONE
            binding.btnRecord.visibility = View.GONE
            binding.btnSpotlight.visibility = View.GONE
            binding.content.setBackgroundColor(color(R.color.black))
            binding.tvSosHint.visibility = View.GONE
            (binding.btnSos.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.UNSET
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                horizontalBias = 0f
                leftMargin = dpToPx(16f)
                bottomMargin = dpToPx(16f)
            }
            binding.btnSos.requestLayout()
            (binding.btnQualityLand.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = ConstraintLayout.LayoutParams.UNSET
                leftToRight = R.id.btn_sos
            }
            (binding.tvRightLockName.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dpToPx(6f)
            }
            (binding.rightLock.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = R.id.tv_right_lock_name
                rightMargin = dpToPx(16f)
                leftMargin = 0
            }
            (binding.tvLeftLockName.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dpToPx(6f)
            }
            (binding.leftLock.layoutParams as ConstraintLayout.LayoutParams).let {
                it.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                it.horizontalBias = 1.0f
                it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                it.bottomToTop = R.id.tv_left_lock_name
                it.rightMargin = dpToPx(7f)
                it.leftMargin = 0
            }
            (binding.btnRecordLand.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightToRight = ConstraintLayout.LayoutParams.UNSET
                rightToLeft = R.id.left_lock
            }
            binding.locksLandBackground.visibility = View.VISIBLE
            (binding.tvSosHint.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                topMargin = dpToPx(100f)
            }
            hideSystemUI()
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Changed layout params apply only after a new layout pass, which this asks for.
        binding.content.requestLayout()
    }

    /**
     * KEY_PREVIEW is the cache key for the preview bitmap read in onCreate. SD and HD are the
     * stream values passed to playRtspReal. The STATE_ strings are compared with the code from the
     * play window's state callback.
     */
    companion object {
        const val KEY_PREVIEW = "com.dordatec.gulfstream.screens.ipcameras.LiveActivity.KEY_PREVIEW"
        private const val SD = 1
        private const val HD = 0
        private const val STATE_PACKET_FRAME_ERROR: String = "0"
        private const val STATE_RTSP_TEARDOWN_ERROR: String = "1"
        private const val STATE_RTSP_AUTHORIZATION_FAIL: String = "3"
        private const val STATE_RTSP_SUCCESS: String = "4"
        private const val STATE_RTSP_KEY_MISMATCH: String = "7"
        private const val TAG_SETTINGS = "TAG_SETTINGS"
    }
}
