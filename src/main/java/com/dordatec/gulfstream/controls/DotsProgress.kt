package com.dordatec.gulfstream.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.dordatec.gulfstream.R
import kotlin.math.min

/**
 * Three dots that light up one after another while something is in progress. It animates only
 * while it is shown.
 */
class DotsProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.gray7)
    }

    /** 0..DOTS: which dot is lit, as a fraction of the cycle. */
    private var phase = 0f

    /** Created when first needed: visibility can change while the view is still being built. */
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val step = contentWidth / DOTS.toFloat()
        val radius = min(step, contentHeight.toFloat()) / 4f
        val cy = paddingTop + contentHeight / 2f
        for (i in 0 until DOTS) {
            val lit = phase.toInt() == i
            paint.alpha = if (lit) 255 else 90
            canvas.drawCircle(paddingLeft + step * (i + 0.5f), cy, radius, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        if (isShown && isAttachedToWindow) {
            val running = animator ?: createAnimator().also { animator = it }
            if (!running.isStarted) running.start()
        } else {
            animator?.cancel()
        }
    }

    private fun createAnimator() = ValueAnimator.ofFloat(0f, DOTS.toFloat()).apply {
        duration = CYCLE_MILLIS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    companion object {
        private const val DOTS = 3
        private const val CYCLE_MILLIS = 900L
    }
}
