/*
 * Draws a white filled circle centered on the bottom-edge midpoint, with a radius running from 0
 * to the bounds height. start animates fraction from its current value toward 1, or toward 0 when
 * reverse is set, and the listener derives the radius. reverse() flips the direction and restarts,
 * so an interrupted animation continues from the current size.
 */
package com.dordatec.gulfstream.drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import com.briletec.utils.Utils
import com.dordatec.gulfstream.R

class NoirCircleDrawable : Drawable(), Animatable {

    private var radius = 0f
    private var fraction = 0f

    private val paint = Paint().apply {
        color = color(R.color.white)
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // With the center on the bottom edge, only the upper half-disc is visible, and it reaches
        // the top at full radius.
        canvas.drawCircle(bounds.width().toFloat() / 2f, bounds.height().toFloat(), radius, paint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private var anim: ValueAnimator? = null
    var reverse = false
    override fun start() {
        // Cancels the previous animator so two animators never both write fraction.
        anim?.cancel()
        // Grows or shrinks the circle from its current fraction
        anim = ValueAnimator.ofFloat(fraction, if (reverse) 0f else 1f).also { anim ->
            anim.addUpdateListener {
                fraction = it.animatedValue as Float
                // Example: height 80 and fraction 0.5 give radius 40.
                radius = fraction * bounds.height()
                invalidateSelf()
            }
            // Always 400 ms, however far fraction has to travel, e.g. 0.9 to 1 takes as long as 0
            // to 1.
            anim.duration = 400L
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.start()
        }
    }

    override fun stop() {
        anim?.cancel()
    }

    override fun isRunning(): Boolean = anim?.isRunning == true

    /**
     * Example: at fraction 0.6 while growing, this animates 0.6 back to 0.
     */
    fun reverse() {
        reverse = !reverse
        start()
    }

    /**
     * Resolves a color resource id through ContextCompat with Utils.context.
     */
    private fun color(id: Int): Int = ContextCompat.getColor(Utils.context, id)
}
