/*
 * A constraint layout drawn as a card whose four corners can each take their own radius. All radii
 * sit in one eight-value array, and every change rebuilds a single path from the view's size. That
 * path fills the background, clips the view and its children, carries the error border and
 * supplies the shadow outline.
 */
package com.dordatec.gulfstream.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp

class AsymmetricCardView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AsymmetricCardView)
        cardBackgroundColor = attributes.getColor(0, Color.WHITE)
        // The total radius is applied first, so the per-corner attributes that follow can override
        // it. Any corner left unset keeps the total.
        totalRadius = attributes.getDimension(6, 0f)

        // A missing attribute yields -1 and is skipped, so only non-negative dimensions replace a
        // corner.
        attributes.getDimension(3, -1f).let { if (it >= 0) leftTopRadius = it }
        attributes.getDimension(5, -1f).let { if (it >= 0) rightTopRadius = it }
        attributes.getDimension(4, -1f).let { if (it >= 0) rightBottomRadius = it }
        attributes.getDimension(2, -1f).let { if (it >= 0) leftBottomRadius = it }

        attributes.recycle()

        val view = View(context)
        val params = ConstraintLayout.LayoutParams(1, 1).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }

        addView(view, params)
    }

    var cardBackgroundColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    var totalRadius: Float
        get() = radii[0]
        set(value) {
            // Sets both the x and y radius of every corner. The getter then reports radii[0],
            // which a later leftTopRadius change alters.
            radii.fill(value)
            updatePath()
        }

    var leftTopRadius: Float
        get() = radii[0]
        set(value) {
            // Each corner owns an x,y pair in the order left-top, right-top, right-bottom,
            // left-bottom, which is the layout addRoundRect reads.
            radii[0] = value
            radii[1] = value
            updatePath()
        }

    var rightTopRadius: Float
        get() = radii[2]
        set(value) {
            radii[2] = value
            radii[3] = value
            updatePath()
        }


    var rightBottomRadius: Float
        get() = radii[4]
        set(value) {
            radii[4] = value
            radii[5] = value
            updatePath()
        }

    var leftBottomRadius: Float
        get() = radii[6]
        set(value) {
            radii[6] = value
            radii[7] = value
            updatePath()
        }

    var hasError: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()
    private val rect = RectF()
    private val radii = FloatArray(8)
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private val errorPaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.alizarin_crimson)
        strokeWidth = getDp(2f)
        style = Paint.Style.STROKE
    }

    /**
     * Fills the path with the card colour before the children draw, all inside the clip. The error
     * stroke comes after restore so it lies on top of the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        canvas.drawPath(path, paint)
        super.dispatchDraw(canvas)
        canvas.restore()

        if (hasError) {
            canvas.drawPath(path, errorPaint)
        }
    }

    /**
     * Clipping here also covers the view's own background and stays in force while dispatchDraw
     * runs.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is rebuilt when the layout changes. Radius setters rebuild it themselves, so a
        // new radius shows on the next draw.
        if (changed) updatePath()
    }

    override fun getOutlineProvider(): ViewOutlineProvider? {
        // On API 21 and above, a new provider wraps the current path so that shadows follow the
        // rounded corners.
        return if (Build.VERSION.SDK_INT >= 21) {
            object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setConvexPath(path)
                }
            }
        } else null
    }

    private fun updatePath() {
        path.reset()
        // Uses the current size, which is 0 by 0 before the first layout, so onLayout must rebuild
        // the path once sizing is known.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)

        // Assigning the provider again makes the view refresh its outline from the new path.
        if (Build.VERSION.SDK_INT >= 21) outlineProvider = this.outlineProvider
        invalidate()
    }

    private fun color(id: Int) = ContextCompat.getColor(context, id)
}
