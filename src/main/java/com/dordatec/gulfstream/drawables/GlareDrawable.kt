/*
 * Draws a shimmer: a backColor fill with a soft glow band sliding left to right across it. Each
 * draw works out the band's position from the time since startTime, so the sweep is repeated once
 * per duration. start launches a loop that invalidates about every 16 ms until stop cancels the
 * job. setBounds rebuilds the band's gradient, and setAlpha feeds the layer alpha used in draw.
 */
package com.dordatec.gulfstream.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import com.briletec.ui.utils.color
import com.briletec.ui.utils.saveLayerAlphaCompat
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.dp

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GlareDrawable(
        val backColor: Int = color(R.color.gray10),
        val glowColor: Int = color(R.color.white),
        val duration: Long = 1000,
        val glowWidth: Float = 40f.dp
) : Drawable(), Animatable {

    /**
     * Glow color with its alpha byte cleared, e.g. 0xFFFFFFFF becomes 0x00FFFFFF, used for the
     * fully transparent ends of the band.
     */
    private val glowTransparent = glowColor and 0xFFFFFF

    private val backPaint = Paint().apply { color = backColor }
    private var canvasAlpha: Int = 255
    private val glowPaint = Paint().apply { color = glowColor }

    private var animJob: Job? = null

    /**
     * Reference time for the sweep phase; since it is public, setting it to the current time
     * restarts the sweep from the left.
     */
    var startTime = System.currentTimeMillis()
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        try {
            // canvasAlpha, set by setAlpha, is applied here so the fill and the glow band fade
            // together.
            canvas.saveLayerAlphaCompat(canvasAlpha)
            canvas.drawRect(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(), backPaint)
            // The glow band sweeps from just left of the bounds to the right edge once per duration
            val percent = ((System.currentTimeMillis() - startTime) % duration).toFloat() / duration
            // Example: duration 1000 and 250 ms elapsed give percent 0.25; with width 400 and
            // glowWidth 40, translate = -40 * 0.75 + 400 * 0.25 = 70. At percent 0 the band sits
            // fully left of the bounds.
            val translate = -glowWidth * (1f - percent) + bounds.width() * percent
            val save1 = canvas.save()
            canvas.translate(translate, 0f)
            try {
                canvas.drawRect(0f, 0f, glowWidth, bounds.height().toFloat(), glowPaint)
            } finally {
                canvas.restoreToCount(save1)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The gradient runs from 0 to glowWidth in the band's own coordinates, so the translate in
        // draw moves it along with the rect: transparent, full glow at the middle, transparent.
        glowPaint.shader = LinearGradient(0f, 0f, glowWidth, 0f, intArrayOf(glowTransparent, glowColor, glowTransparent), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
    }

    override fun setAlpha(alpha: Int) {
        canvasAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // Keeps a second invalidation loop from being launched while one is active.
        if (isRunning) return
        animJob = GlobalScope.launchUI {
            // Runs until stop cancels the job, with delay as the cancellation point; 16 ms gives
            // roughly 60 redraws per second.
            while (true) {
                invalidateSelf()
                delay(16)
            }
        }
    }

    override fun stop() {
        animJob?.cancel()
    }

    /**
     * A cancelled or finished job reports inactive, so start can launch again.
     */
    override fun isRunning(): Boolean = animJob?.isActive == true
}
