/*
 * Draws another drawable clipped to a circle centered in the bounds, with a radius scaled by
 * percent. Setting bounds or percent rebuilds the clip path and invalidates, and every draw clips
 * with that path.
 */
package com.dordatec.gulfstream.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

class ClipCircleDrawable(val src: Drawable) : Drawable() {

    private val path = Path()

    var percent = 1f
        set(value) {
            field = value
            updatePath()
        }

    init {
        // Starts at the source's intrinsic size; the override below also sizes src and builds the
        // path, which works here because path and percent are initialized above this block.
        setBounds(0, 0, src.intrinsicWidth, src.intrinsicHeight)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        try {
            src.draw(canvas)
        } finally {
            // Restores the clip even if src.draw throws.
            canvas.restoreToCount(save)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        src.setBounds(left, top, right, bottom)
        updatePath()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    // Centered circle whose radius is the given percent of half the smaller side
    private fun updatePath() {
        path.reset()
        // Example: bounds 200x100 with percent 0.5 gives center (100, 50) and radius 100 / 2 * 0.5
        // = 25.
        path.addCircle(bounds.width() / 2f, bounds.height() / 2f, min(bounds.width(), bounds.height()) / 2f * percent, Path.Direction.CW)
        invalidateSelf()
    }

}
