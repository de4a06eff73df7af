/*
 * Draws a stroked arc that, once started, grows from the top into a quarter circle and then
 * travels clockwise around the oval as a fixed 90-degree segment. The animator writes sweepAngle
 * and startAngle, and draw reads them on each invalidate. onEnd runs when the animator ends, which
 * on Android also happens after stop cancels it.
 */
package com.dordatec.gulfstream.drawables

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp

class QuadrantDrawable : Drawable(), Animatable {

    /**
     * Reads and writes the paint's width directly, so a new value is drawn as soon as the drawable
     * redraws.
     */
    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
            invalidateSelf()
        }

    private val paint = Paint().also {
        it.style = Paint.Style.STROKE
        it.color = color(R.color.black_pearl)
        it.strokeCap = Paint.Cap.ROUND
        it.strokeWidth = getDp(2f)
    }

    private var anim: ValueAnimator? = null
    /**
     * Angles are in degrees as Canvas.drawArc takes them: -90 points at the top of the oval, and a
     * positive sweep goes clockwise.
     */
    private var startAngle = START_ANGLE
    private var sweepAngle = 1f

    var onEnd: (() -> Unit)? = null

    override fun draw(canvas: Canvas) {
        // The oval spans from the canvas origin to the bounds' right and bottom edges.
        canvas.drawArc(
            0f,
            0f,
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            startAngle,
            sweepAngle,
            false,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun start() {
        if (isRunning) return

        // The animation starts from the current sweep rather than from zero. A restart after a
        // full run therefore begins at 90: the arc stays 90 degrees long while its start moves
        // from -90 back around to 180 at value 360.
        anim = ValueAnimator.ofFloat(sweepAngle, 360f)
            .also {
                it.addUpdateListener { anim ->
                    val value = anim.animatedValue as Float
                    // The arc grows to a quarter circle, then its start follows the sweep
                    sweepAngle = value.coerceAtMost(90f)
                    startAngle = START_ANGLE + (value - 90f).coerceAtLeast(0f)
                    invalidateSelf()
                }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        onEnd?.invoke()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })
                it.duration = 1500
                it.interpolator = AccelerateDecelerateInterpolator()
                it.start()
            }
    }

    override fun stop() {
        anim?.cancel()
    }

    override fun isRunning() = anim?.isRunning == true

    companion object {
        private const val START_ANGLE = -90f
    }
}
