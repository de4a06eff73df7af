/*
 * Pulses a view's scale from 1 up to 1.05 and back every 2.5 seconds, repeating until stopped. The
 * class listens to its own animator and copies each animated value into both scaleX and scaleY.
 */
package com.dordatec.gulfstream.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class BreatheAnimator(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    private val animator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
        addUpdateListener(this@BreatheAnimator)
        duration = 2500
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = ValueAnimator.INFINITE
    }

    val isRunning get() = animator.isRunning

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.scaleX = value
        view.scaleY = value
    }

    fun start() {
        if (!animator.isRunning) {
            animator.start()
        }
    }

    fun stop() {
        // Resets the scale before cancelling, so the view is left at normal size.
        view.scaleX = 1f
        view.scaleY = 1f
        animator.cancel()
    }
}
