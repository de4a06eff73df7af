/*
 * Plays one video URL passed in the launching intent with ExoPlayer, using its own play, sound,
 * seek and time controls instead of the built-in controller. The player is built in onStart and
 * released in onStop. Its position, play state and volume are copied into the *FromState fields on
 * stop and into the saved Bundle, then applied on the next initializePlayer call. A player
 * listener feeds volume and state changes into icon updates and into two repeating coroutine loops
 * that refresh the time label and slider every 250 ms. In landscape the screen goes fullscreen, a
 * 3-second timer hides the control group, and a tap on the shadow view toggles it back.
 */
package com.dordatec.gulfstream.screens

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.material.slider.Slider
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityExoPlayerBinding
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.presenters.ExoPlayerPresenter
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.views.ExoPlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.presenter.InjectPresenter

class ExoPlayerActivity : ProtectedActivity2<ActivityExoPlayerBinding>(R.layout.activity_exo_player), ExoPlayerView {

    @InjectPresenter
    lateinit var presenter: ExoPlayerPresenter

    /**
     * Shared by every show or hide of the control group, so each change animates over 260 ms.
     */
    private val transition = AutoTransition().apply {
        duration = 260L
    }

    private var playerView: PlayerView? = null
    private var mediaSource: MediaSource? = null
    private var player: SimpleExoPlayer? = null
    /**
     * Each of these handles is cancelled or finished before a new job is stored, so only one job
     * of each kind runs at a time.
     */
    private var shadowJob: Job? = null
    private var seekBarJob: Job? = null
    private var timeVideoJob: Job? = null
    /**
     * Read from the intent on every access; onCreate and onStart skip all setup when the url extra
     * is null or empty.
     */
    private val link: String? get() = intent?.getStringExtra("url")
    private val titleFromIntent: String? get() = intent?.getStringExtra("title")
    private val headers: Headers? get() = intent?.getObject("headers")

    /**
     * Snapshot of position in ms, play-when-ready and non-zero volume, filled from the Bundle in
     * onCreate or from the live player in onStop. initializePlayer applies it once while
     * initFromState is true, treating a null boolean as playing and sounded.
     */
    private var indexFromState: Long = 0
    private var isPlayingFromState: Boolean? = null
    private var isSoundedFromState: Boolean? = null
    private var initFromState: Boolean = false
    /**
     * Set only around the hideLandControlsDelayed call in onStart; while it is true, shadow taps
     * are ignored.
     */
    private var isShadowDisabled: Boolean = false

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        if (link.isNullOrEmpty()) return

        // Landscape here is decided by the is_land resource; it shows the video fullscreen with no
        // toolbar.
        if (isLand()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            binding.toolbar.isVisible = false
        }

        //setup toolbar
        binding.toolbar.title = titleFromIntent ?: string(R.string.app_name)

        //setup player view
        playerView = binding.playerView
        with(playerView) {
            this?.useController = false
            this?.requestFocus()
        }

        binding.btnPlay.setOnClickListener { onPlayClick() }
        binding.btnSound?.setOnClickListener { onSoundClick() }
        // Slider values are seconds, and fromUser filters out the programmatic updates made by
        // startProcessSeekMonitoring.
        binding.seekBar.addOnChangeListener { slider, value, fromUser ->
            if (fromUser) {
                player?.let { p ->
                    val seekToPos = Math.max(Math.min((value * 1000L).toLong(), p.duration), 0L)
                    p.seekTo(seekToPos)
                    // Restarts the time loop so the label shows the new position immediately.
                    updateTimeJob(true)
                    // Keeps the landscape controls on screen while the user drags;
                    // onStopTrackingTouch schedules hiding again.
                    if (isLand()) shadowJob?.cancel()
                }
            }
        }
        binding.seekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                if (isLand()) hideLandControlsDelayed()
            }
        })

        binding.btnShadow?.setOnClickListener(onShadowClickListener)

        //если был пересоздан активити
        if (inState != null) {
            initFromState = true
            // A missing key means sound on, paused and position 0; initializePlayer applies these
            // in onStart.
            isSoundedFromState = inState.getBoolean("sound", true)
            isPlayingFromState = inState.getBoolean("isPlaying", false)
            indexFromState = inState.getLong("index", 0L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These are read from the live player when it exists, otherwise from the last onStop.
        outState.putLong("index", player?.contentPosition ?: indexFromState)
        outState.putBoolean("isPlaying", player?.playWhenReady ?: isPlayingFromState ?: false)
        outState.putBoolean("sound", player?.let { it.volume > 0 } ?: isSoundedFromState ?: false)
    }

    override fun onStart() {
        super.onStart()
        if (link.isNullOrEmpty()) return
        initializePlayer()
        playerView?.onResume()
        if (isLand()) {
            lifecycleScope.launchUI {
                isShadowDisabled = true
                hideLandControlsDelayed()
                isShadowDisabled = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        playerView?.onPause()

        // Captures the live state before release so the player rebuilt in the next onStart resumes
        // where it stopped.
        player?.apply {
            indexFromState = contentPosition
            isPlayingFromState = playWhenReady
            isSoundedFromState = volume > 0
            initFromState = true
        }
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView?.overlayFrameLayout?.removeAllViews()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUI()
    }

    override fun onBackPressed() {
        // Stops playback and detaches the surface before the default back handling runs.
        player?.stop()
        player?.clearVideoSurface()
        super.onBackPressed()
    }

    /**
     * Self-rescheduling loop: each run writes the current position, waits 250 ms and relaunches
     * itself. Passing false only cancels it, as happens when playback is paused.
     */
    private fun updateTimeJob(isPlayed: Boolean = false) {
        timeVideoJob?.cancel()
        if (!isPlayed) {
            timeVideoJob = null
            return
        }
        timeVideoJob = lifecycleScope.launchUI {
            binding.tvStartTime.text = formattedTimeFromMillis(player?.currentPosition)
            delay(250L)
            updateTimeJob(true)
        }
    }

    private fun onPlayClick() {
        val p = player ?: return
        // After the video has ended and paused, the next press rewinds to 0 before playing again.
        if (!p.playWhenReady && p.playbackState == Player.STATE_ENDED) {
            p.seekTo(0L)
        }
        p.playWhenReady = !p.playWhenReady
        if (p.playWhenReady) hideLandControlsDelayed()
    }

    private fun onSoundClick() {
        val p = player ?: return
        // Toggles between muted and full volume; any partial volume counts as sounded and goes to
        // 0.
        p.volume = if (p.volume > 0) 0f else 1f
    }

    private fun initializePlayer() {
        var resetPosition = true

        if (player == null) {
            mediaSource = ProgressiveMediaSource.Factory(
                DefaultHttpDataSource.Factory().apply {
                    setUserAgent(AppRequest.buildUserAgent())
                    // Request headers from the intent, if present, are sent with each request for
                    // the video along with the app user agent.
                    headers?.headers?.let { setDefaultRequestProperties(it) }
                }
            ).createMediaSource(MediaItem.fromUri(Uri.parse(link)))

            val renderersFactory = DefaultRenderersFactory(this)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

            player = SimpleExoPlayer.Builder(this, renderersFactory).build()
            // Playback state and play-when-ready arrive in separate callbacks, so the last value
            // of each is kept here and both are passed together to onPlayBackStateChanged.
            var stateLocal: Int = -1
            var playWhenReadyLocal: Boolean = false
            player?.addListener(object : Player.Listener {
                override fun onVolumeChanged(volume: Float) {
                    updateSoundIcon()
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    playWhenReadyLocal = playWhenReady
                    onPlayBackStateChanged(stateLocal, playWhenReadyLocal)
                }

                override fun onPlaybackStateChanged(state: Int) {
                    stateLocal = state
                    onPlayBackStateChanged(stateLocal, playWhenReadyLocal)
                }
            })
            // A fresh start with no snapshot autoplays.
            player?.playWhenReady = true

            playerView?.player = player
        }

        updatePlayIcon()
        updateSoundIcon()

        if (initFromState) {
            player?.seekTo(indexFromState)
            player?.volume = if (isSoundedFromState == false) 0f else 1f
            player?.playWhenReady = isPlayingFromState != false
            binding.tvStartTime.text = formattedTimeFromMillis(player?.currentPosition)
            initFromState = false
            // With this false, setMediaSource keeps the position seeked to above instead of
            // returning to the start.
            resetPosition = false
        }

        mediaSource?.let {
            player?.setMediaSource(it, resetPosition)
            player?.prepare()
        }
    }

    /**
     * Updates the end-time label once the duration is known, then refreshes the play icon and time
     * loop. After that it pauses at the end, starts slider polling, or reveals the controls when
     * paused in landscape.
     */
    private fun onPlayBackStateChanged(state: Int, playWhenReady: Boolean) {
        val duration = player?.duration ?: 0L
        val position = player?.currentPosition ?: 0L

        if (duration > 0L) {
            binding.tvEndTime.text = formattedTimeFromMillis(player?.duration)
        }

        updatePlayIcon()
        updateTimeJob(playWhenReady)
        // At the end with play still requested, onPlayClick flips playWhenReady to false without
        // rewinding, because playWhenReady is still true, so the player stays paused at the end.
        if (state == Player.STATE_ENDED && playWhenReady && position >= duration) {
            onPlayClick()
        } else {
            if (playWhenReady) startProcessSeekMonitoring()
            else if (isLand()) {
                shadowJob?.cancel()
                TransitionManager.beginDelayedTransition(binding.clContent, transition)
                binding.groupBtnControl.isVisible = true
            }
        }
    }

    /**
     * Toggles control visibility in landscape; showing the controls while playing schedules them
     * to hide again.
     */
    private val onShadowClickListener = View.OnClickListener {
        if (!isLand() || isShadowDisabled) return@OnClickListener
        TransitionManager.beginDelayedTransition(binding.clContent, transition)
        val visible = !binding.groupBtnControl.isVisible
        binding.groupBtnControl.isVisible = visible
        if (visible && player?.isPlaying == true && !isShadowDisabled) hideLandControlsDelayed()
    }

    /**
     * Polls the player every 250 ms to size and move the slider in seconds. valueTo is at least 1,
     * so a 90500 ms video gives 90.5 and a negative duration gives 1.
     */
    private fun startProcessSeekMonitoring() {
        seekBarJob?.cancel()
        seekBarJob = lifecycleScope.launchUI {
            player?.let { p ->
                binding.seekBar.apply {
                    valueTo = (p.duration / 1000f).coerceAtLeast(1f)
                    value = (p.currentPosition / 1000f).coerceIn(0f, valueTo)
                }
            }
            delay(250L)
            startProcessSeekMonitoring()
        }
    }

    /**
     * Landscape and portrait use different drawables for the same play and pause states.
     */
    private fun updatePlayIcon() {
        val p = player ?: return
        if (isLand()) {
            binding.btnPlay.setImageResource(
                if (p.playWhenReady) R.drawable.videoplayer_stop
                else R.drawable.videoplayer_play
            )
        } else {
            binding.btnPlay.setImageResource(
                if (p.playWhenReady) R.drawable.ic_video_player_pause
                else R.drawable.ic_video_player_bottom
            )
        }
    }

    private fun updateSoundIcon() {
        val p = player ?: return
        binding.btnSound?.setImageResource(
            if (p.volume > 0) R.drawable.ic_icon_volume
            else R.drawable.ic_icon_mute_volume
        )
    }

    /**
     * Clearing both fields lets initializePlayer build a new player and media source on the next
     * onStart.
     */
    private fun releasePlayer() {
        player?.let { p ->
            p.release()
            player = null
            mediaSource = null
        }
    }

    /**
     * Null or negative input shows the placeholder string. Otherwise it shows minutes and seconds,
     * each padded to two digits, with no cap on minutes: 125000 gives "02:05" and 3725000 gives
     * "62:05".
     */
    private fun formattedTimeFromMillis(millis: Long?): String {
        return if (millis == null || millis < 0) string(R.string.time_placeholder) else {
            var s = millis / 1000
            val l = 60
            val m = s / l
            if (m > 0) s -= m * l
            "${if (m < 10) "0$m" else m}:${if (s < 10) "0$s" else s}"
        }
    }

    /**
     * Only acts in landscape. If a hide is already pending, the call cancels it and returns
     * without rescheduling, so the controls stay visible. Otherwise the controls hide 3 seconds
     * later.
     */
    private fun hideLandControlsDelayed() {
        if (binding.clContent == null || !isLand()) return
        if (shadowJob?.isActive == true) {
            shadowJob?.cancel()
            return
        }
        shadowJob = lifecycleScope.launchUI {
            delay(3000L)
            TransitionManager.beginDelayedTransition(binding.clContent, transition)
            // This forces the controls to hidden rather than toggling them.
            binding.groupBtnControl.isVisible = false
        }
    }

    /**
     * Runs on each focus gain and only when the configuration orientation is landscape; the flags
     * hide the status and navigation bars while the layout stays stable underneath.
     */
    private fun hideSystemUI() {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
            return
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    (if (Build.VERSION.SDK_INT >= 19) View.SYSTEM_UI_FLAG_IMMERSIVE else 0) or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Reads the is_land boolean resource rather than the configuration orientation used by
     * hideSystemUI.
     */
    private fun isLand(): Boolean = resources.getBoolean(R.bool.is_land)
}
