/*
 * Draws a spinning arc, or trace, that can have a ring behind it. start builds an AnimatorSet
 * whose listeners write angle, traceDegrees and the paints' width and alpha, then invalidate. draw
 * reads these: it rotates the canvas by angle and strokes the arc from 0 to traceDegrees with a
 * sweep-gradient shader. updateRenderer runs on a bounds or color change and refits the arc rect
 * and the shader. stop cancels the set and resets the rotation and the trace.
 */
package com.dordatec.gulfstream.drawables

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

import com.briletec.ui.utils.dpToPx
import com.briletec.utils.inc
import com.dordatec.gulfstream.utils.dp

class MeteorDrawable(val duration: Long = 2000L) : Drawable(), Animatable {

    /**
     * Oval for the arc, replaced by updateRenderer with bounds inset by half of size.
     */
    private var rect = RectF()
    /**
     * Arc sweep in degrees, driven by traceAnim from 1 to maxDegrees.
     */
    private var traceDegrees = 0f

    /**
     * Canvas rotation in degrees, driven from 0 to 360 by rotationAnim.
     */
    private var angle = 0f
    private val tracePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 1f.dp
        strokeCap = Paint.Cap.ROUND
    }

    private val backPaint = Paint().apply {
        isAntiAlias = true
        // Color 0 is transparent, so the ring stays invisible until backCircleColor is set.
        color = 0
        strokeWidth = 1f.dp
        style = Paint.Style.STROKE
    }

    /**
     * When false, start plays only rotation and trace, so the stroke widths stay pinned to size by
     * this setter instead of being animated.
     */
    var isFading = true
        set(value) {
            field = value
            if (!value) {
                tracePaint.strokeWidth = size
                backPaint.strokeWidth = size
            }
        }
    var color: Int = Color.WHITE
        set(value) {
            field = value
            updateRenderer()
            invalidateSelf()
        }
    /**
     * Peak stroke width for sizeAnim and the inset used by updateRenderer; it reaches the paints
     * directly only when not fading.
     */
    var size: Float = 2f.dp
        set(value) {
            field = value
            if (!isFading) {
                tracePaint.strokeWidth = value
                backPaint.strokeWidth = field
            }
        }

    var backCircleColor: Int
        get() = backPaint.color
        set(value) {
            backPaint.color = value
            invalidateSelf()
        }

    /**
     * The ring is drawn only while this is true.
     */
    var hasBackCircle: Boolean = false

    /**
     * When true, rotation (made linear), size and alpha repeat forever; traceAnim runs once, so
     * the trace stays at maxDegrees after the first cycle.
     */
    var isInfinity = false
    var maxDegrees = 180f

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        updateRenderer()
    }

    // Insets the arc rect by half the stroke and fades the trace from transparent to the color
    private fun updateRenderer() {
        rect.set(bounds)
        rect = rect inc -size / 2f
        val cx = rect.centerX()
        val cy = rect.centerY()
        // Gradient stops at 0 and 0.4 of the turn: transparent at 0° ramping to the full color by
        // 144°, so the arc's start is its faded tail.
        tracePaint.shader = SweepGradient(cx, cy, intArrayOf(color and 0x00FFFFFF, color), floatArrayOf(0f, 0.4f))
    }

    override fun draw(canvas: Canvas) {
        if (hasBackCircle) {
            // Radius uses the width only, less half the stroke so the ring stays inside, e.g.
            // width 100 and stroke 4 give 48.
            canvas.drawCircle(bounds.width() / 2f, bounds.height() / 2f, (bounds.width() * 0.5f) - backPaint.strokeWidth * 0.5f, backPaint)
        }
        val save = canvas.save()
        try {
            canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY())
            // Applied after the rotation, so the clip turns with the arc: it keeps the half below
            // the center line, where a sweep of 0° to 180° lies, and cuts anything beyond.
            canvas.clipRect(0f, bounds.height().toFloat() / 2f, bounds.width().toFloat(), bounds.height().toFloat())
            canvas.drawArc(rect, 0f, traceDegrees, false, tracePaint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private var anim: AnimatorSet? = null

    override fun isRunning(): Boolean = anim?.isRunning == true

    override fun start() {
        if (isRunning) return
        anim = AnimatorSet()
        // One full turn per duration, with the default interpolator and no repeat unless
        // isInfinity.
        val rotationAnim = ValueAnimator.ofFloat(0f, 360f).also { anim ->
            anim.duration = duration
            anim.addUpdateListener {
                angle = it.animatedValue as Float
                invalidateSelf()
            }

            if (isInfinity) {
                anim.repeatCount = ValueAnimator.INFINITE
                anim.interpolator = LinearInterpolator()
            }

        }
        val traceAnim = ValueAnimator.ofFloat(1f, maxDegrees).also { anim ->
            anim.duration = duration
            anim.addUpdateListener {
                traceDegrees = it.animatedValue as Float
                invalidateSelf()
            }
        }
        // Stroke goes from 1dp up to size and back to 1dp, thin, thick, thin across each cycle.
        val sizeAnim = ValueAnimator.ofFloat(dpToPx(1f).toFloat(), size, dpToPx(1f).toFloat()).also { anim ->
            anim.duration = duration
            anim.addUpdateListener {
                tracePaint.strokeWidth = it.animatedValue as Float
                backPaint.strokeWidth = it.animatedValue as Float
                invalidateSelf()
            }

            if (isInfinity) anim.repeatCount = ValueAnimator.INFINITE
        }

        // Alpha goes 50, 255, 0, so the trace ends each cycle invisible.
        val alphaAnim = ValueAnimator.ofInt(50, 255, 0).also { anim ->
            anim.duration = duration
            anim.addUpdateListener {
                tracePaint.alpha = it.animatedValue as Int
                backPaint.alpha = it.animatedValue as Int
                invalidateSelf()
            }

            if (isInfinity) anim.repeatCount = ValueAnimator.INFINITE
        }
        // Size and alpha animations write the stroke widths and alpha; without them, widths stay
        // at size.
        if (isFading)
            anim?.playTogether(rotationAnim, traceAnim, sizeAnim, alphaAnim)
        else
            anim?.playTogether(rotationAnim, traceAnim)
        anim?.start()
    }


    override fun stop() {
        anim?.cancel()
        // Resets so the next draw shows an unrotated, zero-length trace.
        angle = 0f
        traceDegrees = 0f
        invalidateSelf()
    }

}
