package com.dordatec.gulfstream.controls

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.withSave

import com.briletec.ui.utils.color
import com.briletec.ui.utils.iterator
import com.dordatec.gulfstream.R

class FillingButton(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val colorEvaluator = ArgbEvaluator()

    private val clipPath = Path()

    private val backPaint = Paint().apply { color = color(R.color.white) }
    private val frontPaint = Paint().apply { color = color(R.color.black_pearl) }

    var fillPercent = 0F
        set(value) {
            val isUpdated = field != value
            field = value
            for (child in this) {
                if (child is TextView) {
                    // Text fades from black_pearl to oslo_gray as the button fills. At 0.5 it sits
                    // halfway between the two colours.
                    child.setTextColor(colorEvaluator.evaluate(fillPercent, color(R.color.black_pearl), color(R.color.oslo_gray)) as Int)
                }
            }
            invalidate()

            // onFilled fires only when the value actually changes and reaches 1 or more. Setting 1
            // again does not fire it twice. isActivated is never cleared here.
            if (isUpdated && fillPercent >= 1F) {
                isActivated = true
                onFilled?.invoke()
            }
        }

    var onFilled: (() -> Unit)? = null

    /**
     * Scales both axes together. Reading returns scaleX only.
     */
    var scale: Float
        get() = scaleX
        set(value) {
            scaleX = value
            scaleY = value
        }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.withSave {
            clipPath(clipPath)
            drawRect(0F, 0F, width.toFloat(), height.toFloat(), backPaint)
            // The fill grows from the left: width 200 at 0.25 covers 50px. Children are drawn
            // after, so they sit on top of the fill.
            drawRect(0F, 0F, width * fillPercent, height.toFloat(), frontPaint)
            super.dispatchDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        clipPath.rewind()
        // Radius is half the height, so the ends are full semicircles. Height 48 gives radius 24.
        clipPath.addRoundRect(0F, 0F, width.toFloat(), height.toFloat(), height * 0.5F, height * 0.5F, Path.Direction.CW)
    }
}
