/*
 * Shows a list of bitmaps in an ImageView as a slideshow. play posts nextStep on a main-thread
 * Handler; each run advances index through showFrame and reposts itself until the last frame,
 * where it calls pause. Every move goes through showFrame, which keeps index, the shown bitmap and
 * the frame listener in step. pause removes the pending step and tells the play listener only when
 * playing really changes.
 */
package com.dordatec.gulfstream.controls

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dordatec.gulfstream.models.videos.Frame

/**
 * Plays a photo-sensor video: its frames are shown one after another, [FRAME_MILLIS] each. Playing
 * stops on the last frame; playing again from there starts over.
 */
class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface OnFrameChangedListener {
        fun onChanged(index: Int)
    }

    fun interface OnPlayChangedListener {
        fun onChanged(isPlaying: Boolean)
    }

    /** The decoded pictures, in playing order. */
    val frames = ArrayList<Bitmap>()

    /** The frame on screen. */
    var index = 0
        private set

    private var playing = false
    private var frameListener: OnFrameChangedListener? = null
    private var playListener: OnPlayChangedListener? = null
    private val frameHandler = Handler(Looper.getMainLooper())

    private val nextStep = object : Runnable {
        override fun run() {
            // Stops a step that runs after playing has been cleared.
            if (!playing) return
            // lastIndex is -1 for an empty list, so this pauses at once.
            if (index >= frames.lastIndex) {
                pause()
                return
            }
            showFrame(index + 1)
            // The next step is posted after the frame is shown, so each frame stays up for
            // FRAME_MILLIS.
            frameHandler.postDelayed(this, FRAME_MILLIS)
        }
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Shows [frames] from the first one; frames that are not pictures are left out. */
    fun setFrames(frames: List<Frame>) {
        // Pausing first keeps a queued step from reading the old index against the new list.
        pause()
        this.frames.clear()
        // Frames whose bitmap is null are skipped, so index counts pictures, not input frames.
        frames.mapNotNullTo(this.frames) { it.bitmap }
        index = 0
        if (this.frames.isEmpty()) setImageDrawable(null) else showFrame(0)
    }

    fun framesIsEmpty(): Boolean = frames.isEmpty()

    fun isPlay(): Boolean = playing

    fun play() {
        if (playing || frames.isEmpty()) return
        // At the end, play rewinds: with 5 frames at index 4, frame 0 is shown before the timer
        // starts.
        if (index >= frames.lastIndex) showFrame(0)
        playing = true
        playListener?.onChanged(true)
        frameHandler.postDelayed(nextStep, FRAME_MILLIS)
    }

    fun pause() {
        // Removed even when not playing, so after pause no step is queued.
        frameHandler.removeCallbacks(nextStep)
        if (!playing) return
        playing = false
        playListener?.onChanged(false)
    }

    fun toggle() {
        if (playing) pause() else play()
    }

    fun nextFrame() {
        // Stepping by hand stops playback; at the last frame nothing changes.
        pause()
        if (index < frames.lastIndex) showFrame(index + 1)
    }

    fun previousFrame() {
        pause()
        if (index > 0) showFrame(index - 1)
    }

    /** Shows frame [index]; out-of-range numbers are brought into range. */
    fun setFrame(index: Int) {
        if (frames.isEmpty()) return
        showFrame(index.coerceIn(0, frames.lastIndex))
    }

    fun setOnFrameChangedListener(listener: OnFrameChangedListener?) {
        frameListener = listener
    }

    fun setOnPlayChangedListener(listener: OnPlayChangedListener?) {
        playListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playing) {
            // Restarts the timer that onDetachedFromWindow dropped, removing it first so only one
            // step is queued.
            frameHandler.removeCallbacks(nextStep)
            frameHandler.postDelayed(nextStep, FRAME_MILLIS)
        }
    }

    override fun onDetachedFromWindow() {
        // playing stays true, so playback picks up again on reattach.
        frameHandler.removeCallbacks(nextStep)
        super.onDetachedFromWindow()
    }

    private fun showFrame(newIndex: Int) {
        index = newIndex
        setImageBitmap(frames[newIndex])
        frameListener?.onChanged(newIndex)
    }

    companion object {
        const val FRAME_MILLIS = 500L
    }
}
