/*
 * Draws the record button's icon with one Paint. setInProgress switches between the idle dot and
 * the recording square, and redraws only when the state really changes. setColor, setAlpha and
 * setColorFilter all write to that same paint and then invalidate. Both shapes scale with the
 * smaller side of the bounds, so the icon stays centred and square in any rectangle.
 */
package com.dordatec.gulfstream.controls

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * The record button's icon: a round dot while idle, a rounded square while recording.
 */
class RecordDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE53935.toInt() }
    private val rect = RectF()
    private var inProgress = false

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    fun setInProgress(inProgress: Boolean) {
        if (this.inProgress == inProgress) return
        this.inProgress = inProgress
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val size = min(bounds.width(), bounds.height()).toFloat()
        // Empty or inverted bounds draw nothing.
        if (size <= 0f) return
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        if (inProgress) {
            // For a 100-px side the square spans 60 px with 8-px corners, and the idle dot's
            // radius is 40 px.
            val half = size * 0.3f
            rect.set(cx - half, cy - half, cx + half, cy + half)
            canvas.drawRoundRect(rect, size * 0.08f, size * 0.08f, paint)
        } else {
            canvas.drawCircle(cx, cy, size * 0.4f, paint)
        }
    }

    override fun getIntrinsicWidth(): Int = INTRINSIC_SIZE

    override fun getIntrinsicHeight(): Int = INTRINSIC_SIZE

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /**
         * 24 dp converted to pixels with the system display density, e.g. 72 at density 3.
         */
        private val INTRINSIC_SIZE = (24 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
