/*
 * Animates rows of views in or out together, and hides all of them in init. Each start runs from
 * the last reached fraction toward 1, or toward 0 when reverse is set. This lets an interrupted
 * reveal turn around from where it stopped.
 */
package com.dordatec.gulfstream.animations

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.briletec.utils.Utils

class ControlsRevealAnimation(val views: List<List<View>>) {

    var reverse = false

    private var anim: ValueAnimator? = null
    /**
     * Progress from 0 (hidden) to 1 (shown), kept between runs.
     */
    private var fraction = 0f

    init {
        views.forEach { it.forEach { it.alpha = 0f } }
    }

    fun start() {
        anim?.cancel()
        anim = ValueAnimator.ofFloat(fraction, if (reverse) 0f else 1f).apply {
            duration = 400
            addUpdateListener {
                fraction = it.animatedValue as Float
                // Each row fades in, grows from half size and slides into place
                views.forEach {
                    val width = (it.maxByOrNull { it.right }?.right ?: 0) - (it.minByOrNull { it.left }?.left ?: 0)
                    val height = (it.maxByOrNull { it.bottom }?.bottom ?: 0) - (it.minByOrNull { it.top }?.top ?: 0)
                    val centerX = (it.minByOrNull { it.left }?.left ?: 0) + width / 2f
                    // Horizontal distance from the row's centre to the screen centre.
                    val shift = Utils.context.resources.displayMetrics.widthPixels / 2f - centerX
                    it.forEach {
                        it.alpha = fraction
                        it.translationY = height * (1f - fraction)
                        it.scaleX = 0.5f + 0.5f * fraction
                        it.scaleY = it.scaleX
                        // The offset is clamped to half the row width and shrinks as the animation
                        // ends. E.g. width 200 and shift 300 clamp to 100, so at fraction 0.5 the
                        // row is 50 px toward the screen centre.
                        it.translationX = shift.coerceIn(-width / 2f, width / 2f) * (1f - fraction)
                    }
                }
            }
            interpolator = AccelerateDecelerateInterpolator()
        }
        anim?.start()
    }

    fun reverse() {
        reverse = !reverse
        start()
    }
}
