/*
 * Plays one recorded cloud video clip through an LCOpenSDK_PlayWindow, with play, seek and sound
 * controls, a share action and an SOS button. The presenter calls init with the clip and its play
 * info, which starts cloud playback. The player's callbacks then come back through onPlayBegan and
 * onPlayerTime, which run on the UI coroutine and update the flags and the seek bar. The flags
 * isPlaying, inProgress, playAfterBegan and isEndOfClip are shared by the click handlers, the
 * lifecycle methods and those callbacks, and inProgress is written only by setLoading. Rotating to
 * landscape switches to a fullscreen layout whose controls hide themselves; portrait restores the
 * app bar and the SOS area.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.slider.Slider
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.font
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.setOnSingleTap
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.ironwaterstudiolegacy.utils.UiHelper
import com.lechange.opensdk.media.LCOpenSDK_ParamCloudRecord
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpVideoBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.presenters.IpVideoPresenter
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.IpAlertController
import com.dordatec.gulfstream.utils.drawable
import com.dordatec.gulfstream.utils.setWindowCallback
import com.dordatec.gulfstream.views.IpVideoView
import java.io.File
import java.util.TimeZone
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter

/**
 * View half of the Moxy pair: IpVideoPresenter drives it through the IpVideoView overrides below,
 * and the private handlers feed user actions back to the presenter or the player.
 */
class IpVideoActivity : ProtectedActivity2<ActivityIpVideoBinding>(R.layout.activity_ip_video),
    IpVideoView {

    private val presenter: IpVideoPresenter by moxyPresenter {
        // Both ids come from the launching intent and are -1 when an extra is missing.
        IpVideoPresenter(intent.getIntExtra("id", -1), intent.getIntExtra("eventId", -1))
    }

    /**
     * Watchdog started by init and cancelled by onPlayBegan or by the next init, so at most one is
     * pending.
     */
    private var timeoutJob: Job? = null

    /**
     * One play window for the activity's whole life: initialised in onCreate and released in
     * onDestroy.
     */
    private val playWin = LCOpenSDK_PlayWindow()
    private var soundOn = true
    private var isPlaying = false
    /**
     * Snapshot of isPlaying taken in onStop, so that onStart resumes only a clip that was playing
     * when the screen was left.
     */
    private var playAfterOnStart = false
    /**
     * Read by onPlayBegan to decide whether to keep playing once a load or seek completes. It is
     * false while stopped, so a load that finishes in the background stays paused, and a seek
     * copies isPlaying into it.
     */
    private var playAfterBegan = true
    /**
     * True while the loading overlay is up; while it is set, play clicks and seeks are ignored and
     * sound changes are not sent to the player.
     */
    private var inProgress = false
    /**
     * Set by onPlayerTime when the slider reaches its maximum; the next play click then restarts
     * from zero instead of resuming.
     */
    private var isEndOfClip = false
    /**
     * False until the first onPlayBegan; before that, toggling sound only changes the icon and
     * onPlayBegan applies the choice.
     */
    private var hasSuccessPlaying = false
    private var shareMenuItem: MenuItem? = null

    private var event: Event? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A restored event (saved under the same "model" key in onSaveInstanceState) takes
        // precedence over the panel's last IP alert event.
        event = savedInstanceState?.getObject("model") ?: ObjectManager.actualPanel.lastIpAlertEvent

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playWin.initPlayWindow(this, binding.videoFrame, 0, true)
        // The callbacks are registered right after the window is initialised and before init can
        // start playback, so the first begin and time reports are not lost.
        playWin.setWindowCallback(::onPlayBegan, null, ::onPlayerTime)

        binding.toolbarSimple.setNavigationOnClickListener { onBackPressed() }
        binding.btnPlay.setOnClickListener { onPlayClick() }
        binding.btnSound.setOnClickListener { onSoundClick() }
        binding.seekBar.addOnSliderTouchListener(object: Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = this@IpVideoActivity.onStartTrackingTouch()
            override fun onStopTrackingTouch(slider: Slider) = this@IpVideoActivity.onStopTrackingTouch(slider.value)
        })
        // When the user reveals the system bars, a landscape screen hides them again after one
        // second; any earlier pending hide is cancelled first, so only one is ever queued.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            if (it and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                hideJob?.cancel()
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hideJob = lifecycleScope.launchUI {
                        delay(1000)
                        hideSystemUI()
                    }
                }
            }
        }
        // Tapping the landscape shadow toggles the overlay controls; showing them also schedules
        // their auto-hide.
        binding.totalShadow.setOnClickListener { changeControlsState(!hasControls, true) }
        updateSoundIcon()
        updateViewOrientation()

        // Only a super long press places the call; a plain tap just returns the button to its
        // awaiting look.
        binding.btnSos.setOnSuperLongClickListener { presenter.callArmoredForces() }
        binding.btnSos.setPadding(dpToPx(15f))
        binding.btnSos.setOnClickListener { sosToAwaitState() }
        binding.btnLiveVideo.setOnSingleTap { presenter.liveVideoProcess() }
        sosToAwaitState()

        // A broadcast only replaces the event while the panel's latest alert still has time
        // remaining, and then it recomputes whether SOS is shown.
        receiver({
            val timeRemainMillis = IpAlertController.timeRemainMillis(ObjectManager.actualPanel.lastIpAlertEvent)
            if (timeRemainMillis > 0) {
                event = ObjectManager.actualPanel.lastIpAlertEvent
                updateSosVisibility()
            }
        }, "com.dordatec.gulfstream.utils.IpAlertController.ACTION_UPDATE_IP_ALERT")
        // Only the error dialog opened by showErrorCritical with TAG_ERROR closes the screen;
        // results from other alerts are ignored.
        receiver({
            val result = AlertResult.fromIntent(it)
            if (result?.tag == TAG_ERROR) {
                finish()
            }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        setResult(Activity.RESULT_OK)
    }

    override fun onStart() {
        super.onStart()
        updateSosVisibility()
        // Resumes only if playback was running at the last onStop.
        if (playAfterOnStart) {
            isPlaying = true
            updatePlayIcon()
            playWin.resume()
        }
        // Reset so that a load or seek that completes while visible starts playing.
        playAfterBegan = true
    }

    override fun onStop() {
        super.onStop()
        playAfterOnStart = isPlaying
        // While loading, the player is not paused directly; because playAfterBegan is false after
        // this, onPlayBegan pauses it when the load completes.
        if (playAfterOnStart && !inProgress) {
            playWin.pause()
        }
        playAfterBegan = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            presenter.share()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewOrientation()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("model", event)
    }

    /**
     * When this activity is the task root, the login screen is opened on the video tab first, so
     * going back does not leave the app, and the inherited newTaskAwait flag is set.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            showActivity(LoginActivity::class, bundle("params" to bundle("tab" to R.id.action_video)), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            newTaskAwait = true
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Audio is stopped before the window is uninitialised, and then the player's child views
        // are cleared from the frame.
        playWin.stopAudio()
        playWin.uninitPlayWindow()
        binding.videoFrame.removeAllViews()
    }

    private fun isLand() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


    override fun showProgress(mode: ProgressMode) {
        // ACTION mode only swaps the share icon for a spinner, and does nothing before the menu is
        // inflated. Every other mode cancels any pending delayed dismiss, so that a queued
        // setLoading(false) cannot undo the overlay just shown.
        when(mode) {
            ProgressMode.ACTION -> shareMenuItem?.let { item ->
                val drawable = ProgressDrawable(binding.appbar)
                drawable.setColorIds(R.color.white)
                drawable.start()
                item.icon = drawable
            }
            else -> {
                loadingJob?.cancel()
                setLoading(true)
            }
        }
    }
    private var loadingJob: Job? = null
    /**
     * Dismissal waits 200 ms and is restarted on each call, so several show/dismiss pairs in quick
     * succession end in one update. It also restores the share icon, whichever mode showed
     * progress.
     */
    override fun dismissProgress() {
        loadingJob?.cancel()
        loadingJob = lifecycleScope.launchUI {
            delay(200)
            setLoading(false)
            updateControlsEnabled()
            (shareMenuItem?.icon as? ProgressDrawable)?.apply {
                stop()
            }
            shareMenuItem?.icon = drawable(R.drawable.ab_icn_share)
        }
    }

    override fun showSosProgress() {
        // The overlay becomes clickable so that it absorbs taps on the SOS area while the spinner
        // runs.
        binding.vSosProgress.isClickable = true
        binding.vSosProgress.background = ProgressDrawable(binding.vSosProgress).apply {
            setColorIds(R.color.gray1)
            start()
        }
    }

    override fun dismissSosProgress() {
        binding.vSosProgress.isClickable = false
        (binding.vSosProgress.background as? ProgressDrawable)?.stop()
        binding.vSosProgress.background = null
    }

    /**
     * Fills the labels, then sizes the slider in whole seconds, for example durationInMillis 95500
     * gives valueTo 95. A missing end time is formatted as 0 ms.
     */
    override fun init(clipInfo: VideoClip, playInfo: ClipPlayInfo) {
        binding.tvStartTime.text = DateUtils.timeFormatter().format(clipInfo.shotAtMillis)
        binding.tvEndTime.text = DateUtils.timeFormatter().format(clipInfo.endMillis ?: 0L)
        binding.seekBar.valueTo = (clipInfo.durationInMillis / 1000).toFloat()
        binding.tvSubtitle.text = DateUtils.millisToSmartFormat(this, clipInfo.shotAtMillis, "'" + string(R.string.in_symbol) + "' HH:mm:ss", 0) + " (" + string(if (clipInfo.isAlarm) R.string.by_alarm else R.string.by_request) + ")"
        supportActionBar?.title = clipInfo.cameraName
        binding.toolbarSimple.title = clipInfo.cameraName
        updateControlsEnabled()
        // The overlay goes up before playCloud, so inProgress already blocks input when the first
        // callback arrives.
        showProgress(ProgressMode.LOADING)
        playWin.playCloud(LCOpenSDK_ParamCloudRecord(
            playInfo.accessToken, playInfo.deviceId, playInfo.channelId, playInfo.deviceId,
            playInfo.playToken, playInfo.externalId, 1000,
            0, 24 * 60 * 60))
        timeoutJob?.cancel()
        // If onPlayBegan has not run within 30 seconds, loading is dismissed and a common error is
        // shown.
        timeoutJob = lifecycleScope.launchUI {
            delay(30000)
            dismissProgress()
            showError(string(R.string.error_common))
        }
    }

    override fun share(file: File) {
        Utils.share(this, file, "", string(R.string.share))
    }

    /**
     * Shown under TAG_ERROR so that the alert-result receiver in onCreate finishes the activity
     * when the dialog answers.
     */
    override fun showErrorCritical(message: String) {
        showDialog(AlertFragment::class, AlertFragment.args(message = message), TAG_ERROR)
    }

    /**
     * Runs after the initial load and after each seek. It applies playAfterBegan and the current
     * sound choice, pauses the player when it should not play, and clears the overlay.
     */
    private fun onPlayBegan(id: Int) = lifecycleScope.launchUI {
        timeoutJob?.cancel()
        hasSuccessPlaying = true
        isPlaying = playAfterBegan
        if (soundOn) playWin.playAudio() else playWin.stopAudio()
        if (!isPlaying) playWin.pause()
        updatePlayIcon()
        dismissProgress()
    }

    /**
     * Set after a seek so that the next time report is dropped, which keeps the slider where the
     * user released it until playback moves on.
     */
    private var skipOneSeekFrame = false
    private fun onPlayerTime(id: Int, time: Long) = lifecycleScope.launchUI {
        if (skipOneSeekFrame) {
            skipOneSeekFrame = false
            return@launchUI
        }
        // The player reports seconds; these are turned into milliseconds, shifted by the default
        // zone's raw offset and capped at the clip end. For example, time 1000 with a 3600000 ms
        // offset gives 4600000, and with shotAtMillis 4560000 the slider shows 40.
        val millis = min(time * 1000 + TimeZone.getDefault().rawOffset, presenter.clipInfo?.endMillis ?: Long.MAX_VALUE)
        binding.tvStartTime.text = DateUtils.timeFormatter().format(millis)
        binding.seekBar.value = ((millis - (presenter.clipInfo?.shotAtMillis ?: 0L)) / 1000).toFloat()
        // Reaching valueTo marks the end of the clip and flips the icon to play without pausing
        // the player.
        isEndOfClip = binding.seekBar.value >= binding.seekBar.valueTo
        if (isEndOfClip) {
            isPlaying = false
            updatePlayIcon()
        }
    }

    private fun onStartTrackingTouch() {
        // Remembers whether playback was running when the drag began, so the onPlayBegan after the
        // seek restores that state.
        playAfterBegan = isPlaying
    }

    private fun onStopTrackingTouch(value: Float) {
        if (inProgress) return
        showProgress(ProgressMode.LOADING)
        updateControlsEnabled()
        // The target is the slider value in seconds, clamped to 0 and the clip length; for example
        // 120.7 with durationInMillis 95500 becomes 120 and then 95.
        playWin.seekAsync(value.toLong().coerceAtMost((presenter.clipInfo?.durationInMillis ?: Long.MAX_VALUE) / 1000).coerceAtLeast(0))
        skipOneSeekFrame = true
    }

    private fun onPlayClick() {
        // There are three cases: restart after the end, pause, and resume. In the restart case the
        // time and slider are redrawn with a zero report, and the player seeks to the start.
        if (inProgress) return
        if (!isPlaying && isEndOfClip) {
            isEndOfClip = false
            showProgress(ProgressMode.LOADING)
            updateControlsEnabled()
            onPlayerTime(0, 0)
            playWin.seekAsync(0)
        } else if (isPlaying) playWin.pause()
        else playWin.resume()

        // Toggled after every case, so a restart leaves isPlaying true and the onPlayBegan that
        // follows the seek keeps it playing.
        isPlaying = !isPlaying
        playAfterBegan = isPlaying
        updatePlayIcon()
        postHideControls()
    }

    private fun onSoundClick() {
        soundOn = !soundOn
        updateSoundIcon()
        // Before the first successful start, or while loading, only the flag changes; onPlayBegan
        // later applies it to the player.
        if (hasSuccessPlaying && !inProgress) {
            if (soundOn) playWin.playAudio() else playWin.stopAudio()
        }
    }

    private fun updatePlayIcon() {
        // Landscape and portrait use different icon pairs, so this is also called again on
        // rotation.
        if (isLand()) {
            binding.btnPlay.setImageResource(if (isPlaying) R.drawable.videoplayer_stop else R.drawable.videoplayer_play)
        } else {
            binding.btnPlay.setImageResource(if (isPlaying) R.drawable.ic_video_player_pause else R.drawable.ic_video_player_bottom)
        }
    }

    override fun updateSosEnabled(enabled: Boolean) {
        binding.btnSos.alpha = if (enabled) 1f else 0.5f
        binding.btnSos.isEnabled = enabled
    }

    override fun sosToAwaitState() {
        binding.btnSos.setContent(null, R.drawable.sos_icon)
        binding.btnSos.setSuperLongClickEnabled(true)
        binding.tvSosHint.text = string(R.string.press_and_hold_to_call_armored_forces)
        binding.tvSosHint.textSize = 14f
        binding.tvSosHint.typeface = font(R.font.roboto_regular)
        binding.tvSosHint.alpha = 0.8f
    }

    override fun sosToDoneState() {
        binding.btnSos.setContent(null, R.drawable.sos_check)
        binding.btnSos.setSuperLongClickEnabled(false)
        binding.tvSosHint.text = string(R.string.call_performed)
        binding.tvSosHint.textSize = 18f
        binding.tvSosHint.typeface = font(R.font.roboto_medium)
        binding.tvSosHint.alpha = 1.0f
    }

    // The SOS button is shown in portrait only, when the panel confirms video alarms or a camera lock is bound
    override fun updateSosVisibility() {
        val actualPanel = ObjectManager.actualPanel
        val btnSos = binding.btnSos
        // Only the first BundleIpLockManager is consulted; a null manager, data or value counts as
        // no bound lock.
        val visible = !isLand() && (actualPanel.support(OperationType.CONFIRM_VIDEO_ALARM) ||
                DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()
                    ?.data?.value?.isNotEmpty() == true)
        btnSos.visibility = if (visible) View.VISIBLE else View.GONE
        // The hint always follows the button's visibility.
        binding.tvSosHint.visibility = binding.btnSos.visibility
    }

    private fun updateSoundIcon() {
        binding.btnSound.setImageResource(if (soundOn) R.drawable.ic_icon_volume else R.drawable.ic_icon_mute_volume)
    }

    private fun updateControlsEnabled() {
        // The play button is clickable only while the controls are shown and nothing is loading.
        // Its alpha is capped at 0.5 when it is not clickable, so playAlpha 1 gives 0.5 and 0.3
        // stays 0.3.
        binding.btnPlay.isClickable = hasControls && (!inProgress)
        binding.btnPlay.alpha = if (!binding.btnPlay.isClickable) min(.5f, playAlpha) else playAlpha
        binding.seekBar.isEnabled = !inProgress
    }

    private var loadingAnimator: ValueAnimator? = null
    /**
     * This is the only writer of inProgress. updateViewOrientation calls it with the current value
     * to reapply the orientation-dependent play button visibility, and a repeated call in the same
     * state leaves the animator untouched.
     */
    private fun setLoading(inProgress: Boolean) {
        this.inProgress = inProgress
        binding.ivConnecting.visibility = if (inProgress) View.VISIBLE else View.GONE
        binding.ivConnectingArrows.visibility = if (inProgress) View.VISIBLE else View.GONE
        binding.tvConnecting.visibility = if (inProgress) View.VISIBLE else View.GONE
        binding.videoShadow.visibility = if (inProgress) View.VISIBLE else View.GONE
        binding.btnPlay.visibility = if (isLand() && inProgress) View.GONE else View.VISIBLE


        if (loadingAnimator != null && !inProgress) {
            loadingAnimator?.cancel()
            loadingAnimator = null
        } else if (loadingAnimator == null && inProgress) {
            // One infinite linear spin of the connecting image, 360 degrees every 1.5 s, created
            // on entering loading and cancelled on leaving it.
            loadingAnimator = ValueAnimator.ofFloat(0f, 360f).also {
                it.addUpdateListener {
                    binding.ivConnecting.pivotX = binding.ivConnecting.width / 1.95f
                    binding.ivConnecting.pivotY = binding.ivConnecting.height / 1.95f
                    binding.ivConnecting.rotation = it.animatedValue as Float
                }
                it.repeatCount = ValueAnimator.INFINITE
                it.interpolator = LinearInterpolator()
                it.duration = 1500
                it.start()
            }
        }
    }

    private var hideJob: Job? = null
    private var controlsJob: Job? = null
    /**
     * Any earlier scheduled hide is cancelled first. A new one, two seconds out, is queued only in
     * landscape, so in portrait this only cancels.
     */
    private fun postHideControls() {
        controlsJob?.cancel()
        if (isLand()) {
            controlsJob = lifecycleScope.launchUI {
                delay(2000)
                changeControlsState(false, true)
            }
        }
    }

    private var hasControls = true
    private var playAlpha = 1f
    private var controlsAnimator: AnimatorSet? = null
    /**
     * Hiding cancels the pending auto-hide and showing schedules a new one. Each animator starts
     * from the view's current value, so a reversal midway continues from where the last animation
     * stopped.
     */
    private fun changeControlsState(show: Boolean, anim: Boolean) {
        if (!show) controlsJob?.cancel()
        else postHideControls()
        hasControls = show
        updateControlsEnabled()
        controlsAnimator?.cancel()
        controlsAnimator = AnimatorSet()
        // The toolbar slides up 50 dp to hide; the seek bar and both time labels slide down 40 dp
        // together.
        val toolbarAnimator = ValueAnimator.ofFloat(binding.toolbarSimple.translationY, if (show) 0f else -dpToPx(50f).toFloat()).also {
            it.duration = if (anim) 400 else 0
            it.addUpdateListener {
                binding.toolbarSimple.translationY = it.animatedValue as Float
            }
        }
        val controlsAnimator = ValueAnimator.ofFloat(binding.seekBar.translationY, if (show) 0f else dpToPx(40f).toFloat()).also {
            it.duration = if (anim) 400 else 0
            it.addUpdateListener {
                binding.seekBar.translationY = it.animatedValue as Float
                binding.tvStartTime.translationY = binding.seekBar.translationY
                binding.tvEndTime.translationY = binding.seekBar.translationY
            }
        }
        // The fade always takes 400 ms, even when anim is false. While it runs, playAlpha feeds
        // updateControlsEnabled, so a hidden play button at alpha 0 is not clickable and the
        // shadow fades with it.
        val playAnimator = ValueAnimator.ofFloat(binding.btnPlay.alpha, if (show) 1.0f else 0.0f).also {
            it.duration = 400
            it.addUpdateListener {
                playAlpha = it.animatedValue as Float
                updateControlsEnabled()
                binding.totalShadow.alpha = playAlpha
            }
        }
        // The local controlsAnimator here is the seek bar animator, while this.controlsAnimator is
        // the set field that is cancelled on the next call.
        this.controlsAnimator?.playTogether(toolbarAnimator, controlsAnimator, playAnimator)
        this.controlsAnimator?.start()
    }

    /**
     * Runs from onCreate and onConfigurationChanged, and reapplies every piece of state that
     * depends on orientation before switching the layout constraints.
     */
    private fun updateViewOrientation() {
        setLoading(inProgress)
        updateSoundIcon()
        updatePlayIcon()
        updateSosVisibility()
        // In landscape the video fills the parent, the overlay toolbar replaces the app bar, the
        // time labels drop to the bottom and the play button centres. The controls are then set to
        // auto-hide and the window goes fullscreen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.tvSubtitle.visibility = View.GONE
            binding.btnLiveVideo.visibility = View.GONE
            (binding.videoFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                constrainedHeight = false
                topMargin = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            (binding.content.layoutParams as CoordinatorLayout.LayoutParams).apply {
                behavior = null
            }
            binding.appbar.visibility = View.GONE
            binding.toolbarSimple.visibility = View.VISIBLE
            (binding.tvStartTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            (binding.tvEndTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            (binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.totalShadow.visibility = View.VISIBLE
            binding.content.setBackgroundColor(ContextCompat.getColor(this, R.color.black))

            postHideControls()

            hideSystemUI()
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.btnLiveVideo.visibility = View.VISIBLE
            (binding.videoFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                constrainedHeight = true
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                height = 0
                topMargin = UiHelper.dpToPx(this@IpVideoActivity, 11f)
            }
            (binding.content.layoutParams as CoordinatorLayout.LayoutParams).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
            binding.appbar.visibility = View.VISIBLE
            binding.toolbarSimple.visibility = View.GONE
            (binding.tvStartTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.video_frame
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            (binding.tvEndTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.video_frame
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            (binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = R.id.seek_bar
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            binding.totalShadow.visibility = View.GONE
            changeControlsState(true, false)
            binding.content.setBackgroundColor(ContextCompat.getColor(this, R.color.gray5))

            // Pending control and system-bar hides are cancelled so that a job queued in landscape
            // cannot fire after rotating.
            controlsJob?.cancel()
            hideJob?.cancel()
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
    
    /**
     * Does nothing in portrait. In landscape it hides the status and navigation bars and adds the
     * immersive flag on KitKat and later.
     */
    internal fun hideSystemUI() {
        val decorView = window.decorView
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        decorView.systemUiVisibility = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_IMMERSIVE else 0) or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun showLiveScreen(ipCamera: IpCamera) {
        // Opens the live view for the camera in the bundle under "model" with
        // FLAG_ACTIVITY_CLEAR_TOP.
        showActivity(LiveActivity::class, bundle("model" to ipCamera), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    companion object {
        /**
         * Dialog tag shared by showErrorCritical and the alert-result receiver that finishes the
         * activity.
         */
        private const val TAG_ERROR = "TAG_ERROR"
    }
}
