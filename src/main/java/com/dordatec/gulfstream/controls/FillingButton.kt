/*
 * A pill-shaped hold-to-confirm button: holding a finger on it animates fillPercent from 0 to 1,
 * which draws a dark bar growing from the left and shifts the text colors. Reaching a full fill
 * activates the button and calls onFilled once; releasing early animates the fill back to 0. While
 * activated it ignores holds, and setActivated(false) resets a full fill so the button can be used
 * again.
 */
package com.dordatec.gulfstream.controls

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.withSave

import com.briletec.ui.utils.color
import com.briletec.ui.utils.iterator
import com.dordatec.gulfstream.R
import kotlin.math.abs

class FillingButton(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val colorEvaluator = ArgbEvaluator()

    private val clipPath = Path()

    /**
     * The back paint fills the whole pill; the front paint covers the filled fraction on top of
     * it.
     */
    private val backPaint = Paint().apply { color = color(R.color.white) }
    private val frontPaint = Paint().apply { color = color(R.color.black_pearl) }

    /**
     * A fraction from 0 to 1; every TextView child gets a color blended from black_pearl at 0 to
     * oslo_gray at 1, so at 0.5 the text is halfway between the two.
     */
    var fillPercent = 0F
        set(value) {
            val isUpdated = field != value
            field = value
            for (child in this) {
                if (child is TextView) {
                    child.setTextColor(colorEvaluator.evaluate(fillPercent, color(R.color.black_pearl), color(R.color.oslo_gray)) as Int)
                }
            }
            invalidate()

            // The change check keeps onFilled from firing again when 1 is set a second time.
            if (isUpdated && fillPercent >= 1F) {
                isActivated = true
                onFilled?.invoke()
            }
        }

    var onFilled: (() -> Unit)? = null

    var scale: Float
        get() = scaleX
        set(value) {
            scaleX = value
            scaleY = value
        }

    private var fillAnimator: ValueAnimator? = null

    /**
     * Press and hold fills the button in FILL_DURATION; letting go before it is full empties it
     * again. A filled (activated) button ignores touches until it is deactivated.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || isActivated) {
            // Even while touches are ignored, the pressed scale is restored when the gesture ends.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) scale = 1F
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scale = PRESSED_SCALE
                animateFill(1F, FILL_DURATION)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scale = 1F
                // A full button keeps its fill; otherwise, for example when released at 0.4 full,
                // emptying takes 0.4 × 300 = 120ms.
                if (fillPercent < 1F) animateFill(0F, EMPTY_DURATION)
                // Only a real lift counts as a click, not a cancelled gesture.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        // Touches are consumed, so the move, up and cancel events keep coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * Deactivating a filled button empties it, so it can be held again.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Cancelling first stops a running animator from writing a stale value after the reset;
        // setting 0 does not call onFilled.
        if (!activated && fillPercent >= 1F) {
            fillAnimator?.cancel()
            fillPercent = 0F
        }
    }

    private fun animateFill(target: Float, fullDuration: Long) {
        // Only one animator runs at a time, so a new press or release takes over from the current
        // fill level.
        fillAnimator?.cancel()
        fillAnimator = ValueAnimator.ofFloat(fillPercent, target).apply {
            // Only the part still to go takes time: from half full, filling takes half the time.
            duration = (fullDuration * abs(target - fillPercent)).toLong()
            addUpdateListener { fillPercent = it.animatedValue as Float }
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.withSave {
            // Everything, children included, is drawn inside the rounded outline built in
            // onLayout.
            clipPath(clipPath)
            drawRect(0F, 0F, width.toFloat(), height.toFloat(), backPaint)
            drawRect(0F, 0F, width * fillPercent, height.toFloat(), frontPaint)
            // Children are drawn after the two rectangles, so the text sits on top of the fill.
            super.dispatchDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        clipPath.rewind()
        // A corner radius of half the height makes fully round ends; the path is rebuilt on each
        // layout, so it follows size changes.
        clipPath.addRoundRect(0F, 0F, width.toFloat(), height.toFloat(), height * 0.5F, height * 0.5F, Path.Direction.CW)
    }

    companion object {
        private const val FILL_DURATION = 1500L
        private const val EMPTY_DURATION = 300L
        private const val PRESSED_SCALE = 0.98F
    }
}
