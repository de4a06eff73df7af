/*
 * Draws rounded-rectangle outlines that keep expanding outward from the edge of an inner rounded
 * rectangle, fading and blurring as they go. Each Wave owns its own looping animator and paint,
 * and it recomputes its rectangle in the update listener, while draw only paints the current
 * rectangles. setBounds has to run before the waves are drawn, because it builds the clip that
 * hides everything inside the inner rectangle. The waves start at staggered times so that they are
 * evenly spaced within one cycle.
 */
package com.dordatec.gulfstream.drawables

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toRectF
import com.briletec.ui.utils.clipOutPathCompat
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.briletec.utils.inc
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp

class WavesDrawable(
        val wavesRange: Float = getDp(12f),
        val cornerRadius: Float = getDp(12f),
        val color: Int = color(R.color.alizarin_crimson),
        val duration: Long = 2200,
        val strokeWidth: Float = getDp(3f),
        wavesCount: Int = 2
): Drawable(), Animatable {

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Rounded rectangle at the starting edge of the waves. It is rebuilt on each bounds change and
     * clipped out in draw, so strokes never cover the area it encloses.
     */
    private val clipPath = Path()

    private val waves = mutableListOf<Wave>()

    init {
        for (i in 0 until wavesCount) {
            waves.add(Wave())
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        clipPath.rewind()
        clipPath.addRoundRect(
                bounds.toRectF().inc(-wavesRange),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        // The clip is undone in finally so that a failed wave draw does not leave the caller's
        // canvas clipped.
        val saveCount = canvas.save()
        try {
            canvas.clipOutPathCompat(clipPath)

            waves.forEach {
                it.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }


    override fun start() {
        if (!isRunning) {
            // Spreads the start delays over one cycle: with the default 2200 ms and two waves, the
            // delays are 0 and 1100 ms. The division is on whole numbers, so any remainder is
            // dropped.
            waves.forEachIndexed { index, wave ->
                wave.start(duration / waves.size * index)
            }
        }
    }

    override fun stop() {
        if (isRunning) {
            waves.forEach {
                it.anim?.cancel()
            }
        }
    }

    override fun isRunning(): Boolean {
        return waves.any {
            it.anim?.isRunning == true
        }
    }

    private inner class Wave {

        var anim: ValueAnimator? = null

        /**
         * Stays empty until the first animation update sets it.
         */
        val rect = RectF()

        private val paint = Paint().also {
            it.color = color
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidth
        }

        fun start(delay: Long) {
            // Cancels any earlier animator so that only one animator per wave updates this wave's
            // paint and rect.
            anim?.cancel()
            anim = ValueAnimator
                    .ofPropertyValuesHolder(
                            PropertyValuesHolder.ofFloat("offset", 0f, wavesRange),
                            PropertyValuesHolder.ofInt("alpha", 110, 0),
                            PropertyValuesHolder.ofFloat("blur", 0f, 5f)
                    ).also {
                        it.duration = duration
                        it.startDelay = delay
                        it.interpolator = LinearInterpolator()
                        it.repeatCount = ValueAnimator.INFINITE
                        it.addUpdateListener { anim ->
                            val offset = anim.getAnimatedValue("offset") as Float
                            val alpha = anim.getAnimatedValue("alpha") as Int
                            val blur = anim.getAnimatedValue("blur") as Float

                            val brand = Build.MANUFACTURER

                            // Blur is skipped on Xiaomi and Meizu devices
                            if (!brand.contains(string(R.string.xiaomi), true)
                                    && !brand.contains(string(R.string.meizu), true)) {
                                // A zero radius gets no filter, because BlurMaskFilter rejects
                                // radii that are not positive.
                                paint.maskFilter = if (blur > 0f) BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) else null
                            }

                            paint.alpha = alpha
                            // Offset runs from 0 to wavesRange. With the defaults of 12 dp range
                            // and 3 dp stroke, the inc argument goes from -13.5 dp at the start of
                            // a cycle to -1.5 dp at its end.
                            rect.set(
                                    bounds.toRectF().inc(-wavesRange + offset - paint.strokeWidth / 2f)
                            )

                            invalidateSelf()
                        }
                        it.start()
                    }
        }

        fun draw(canvas: Canvas) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }
}
