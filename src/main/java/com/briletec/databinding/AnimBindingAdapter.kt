/*
 * Animates view properties from data-binding attributes and Kotlin calls: fade and scale
 * visibility, app-bar elevation, background colour and text colour. Each function first cancels
 * the animator held in the view's tag under its own resource id. It then either sets the end value
 * at once (animation off, or the view not attached) or starts a ValueAnimator through runAnim,
 * which stores it under that id. So a new value always interrupts the last animation of the same
 * kind, while animations of different kinds run side by side.
 */
@file:JvmName("AnimBindingAdapterKt")

package com.briletec.databinding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.briletec.ui.R
import com.google.android.material.appbar.AppBarLayout

private const val DEFAULT_DURATION = 300L

/**
 * Cancelling runs the animator's cancel and end listeners before the tag is cleared; the fade and
 * scale listeners use their cancel flag to skip their end step, so a replaced fade-out does not
 * hide the view.
 */
private fun View.cancelAnim(key: Int) {
    (getTag(key) as? Animator)?.cancel()
    setTag(key, null)
}

private fun View.runAnim(key: Int, animator: ValueAnimator) {
    setTag(key, animator)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Clears the tag only while it still holds this animator, so a newer animator stored
            // under the same key is kept.
            if (getTag(key) === animation) setTag(key, null)
        }
    })
    animator.start()
}

/**
 * Fades the view in ([visible]) or out (then gone) over [duration] ms; without animation
 * ([animate] false) it just switches. Defaults: animated, 300 ms.
 */
@BindingAdapter(value = ["bind:fadeVisibility", "bind:fadeAnimate", "bind:fadeDuration"], requireAll = false)
fun setFadeVisibility(view: View, visible: Boolean, animate: Boolean?, duration: Long?) {
    view.cancelAnim(R.id.briletec_fade_animator)
    val shown = view.visibility == View.VISIBLE
    // Jumps straight to the end state, resetting alpha to 1 so a later fade does not start from a
    // half-faded view.
    if (animate == false || !view.isAttachedToWindow) {
        view.alpha = 1f
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return
    }
    // Already in the wanted state at full alpha, so there is nothing to animate; a visible view
    // left at partial alpha by a cancelled fade still animates.
    if (shown == visible && view.alpha == 1f) return
    // A hidden view starts from 0 so it does not flash at its old alpha; a visible one resumes,
    // e.g. a fade-out cancelled at 0.4 and then shown again runs 0.4 → 1.
    val from = if (shown) view.alpha else 0f
    val to = if (visible) 1f else 0f
    // The view must stay visible while fading out; it only becomes GONE in the end listener.
    view.visibility = View.VISIBLE
    view.alpha = from
    view.runAnim(R.id.briletec_fade_animator, ValueAnimator.ofFloat(from, to).apply {
        this.duration = duration ?: DEFAULT_DURATION
        addUpdateListener { view.alpha = it.animatedValue as Float }
        addListener(object : AnimatorListenerAdapter() {
            private var canceled = false
            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Skipped after a cancel so the newer call's state is kept; a finished fade-out
                // hides the view and restores alpha 1 for the next show.
                if (!canceled && !visible) {
                    view.visibility = View.GONE
                    view.alpha = 1f
                }
            }
        })
    })
}

@JvmName("fadeVisibility")
fun View.setFadeVisibility(visible: Boolean, animate: Boolean? = null, duration: Long? = null) =
    setFadeVisibility(this, visible, animate, duration)

/**
 * Scales the view in ([visible]) or out (then gone) over [duration] ms.
 */
@BindingAdapter(value = ["bind:scaleVisibility", "bind:scaleAnimate", "bind:scaleDuration"], requireAll = false)
fun setScaleVisibility(view: View, visible: Boolean, animate: Boolean?, duration: Long?) {
    view.cancelAnim(R.id.briletec_scale_animator)
    if (animate == false || !view.isAttachedToWindow) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return
    }
    val shown = view.visibility == View.VISIBLE
    // Only scaleX is checked, because the update listener always sets both axes to the same value.
    if (shown == visible && view.scaleX == 1f) return
    val from = if (shown) view.scaleX else 0f
    val to = if (visible) 1f else 0f
    view.visibility = View.VISIBLE
    view.runAnim(R.id.briletec_scale_animator, ValueAnimator.ofFloat(from, to).apply {
        this.duration = duration ?: DEFAULT_DURATION
        addUpdateListener {
            val v = it.animatedValue as Float
            view.scaleX = v
            view.scaleY = v
        }
        addListener(object : AnimatorListenerAdapter() {
            private var canceled = false
            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled && !visible) {
                    view.visibility = View.GONE
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
            }
        })
    })
}

/**
 * Animates the elevation of the app bar to [elevation] (px).
 */
@BindingAdapter(value = ["bind:elevationAnimate", "bind:elevationAnimEnabled", "bind:elevationDuration"], requireAll = false)
fun setElevationAnimate(view: AppBarLayout, elevation: Float, animate: Boolean?, duration: Long?) {
    view.cancelAnim(R.id.briletec_elevation_animator)
    if (animate == false || !view.isAttachedToWindow) {
        view.elevation = elevation
        return
    }
    // Equal elevation: no animator is started.
    if (view.elevation == elevation) return
    view.runAnim(R.id.briletec_elevation_animator, ValueAnimator.ofFloat(view.elevation, elevation).apply {
        this.duration = duration ?: DEFAULT_DURATION
        addUpdateListener { view.elevation = it.animatedValue as Float }
    })
}

/**
 * Fades the background colour of the view to [color] (null: transparent).
 */
@BindingAdapter(value = ["bind:fadeBackgroundColor", "bind:fadeBackgroundAnimate", "bind:fadeBackgroundDuration"], requireAll = false)
fun setFadeBackgroundColor(view: View, @ColorInt color: Int?, animate: Boolean?, duration: Long?) {
    view.cancelAnim(R.id.briletec_background_animator)
    val target = color ?: 0
    val current = (view.background as? ColorDrawable)?.color
    // Animates only from a plain colour background; any other background, or none, is replaced at
    // once, and a null colour gives 0 (fully transparent).
    if (animate == false || current == null || !view.isAttachedToWindow) {
        view.setBackgroundColor(target)
        return
    }
    if (current == target) return
    val evaluator = ArgbEvaluator()
    // Animates a 0 → 1 fraction and blends each frame with ArgbEvaluator, so each channel, alpha
    // included, moves on its own instead of the packed int running through unrelated colours.
    view.runAnim(R.id.briletec_background_animator, ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration ?: DEFAULT_DURATION
        addUpdateListener { view.setBackgroundColor(evaluator.evaluate(it.animatedFraction, current, target) as Int) }
    })
}

@JvmName("fadeBackgroundColor")
fun View.setFadeBackgroundColor(@ColorInt color: Int?, animate: Boolean? = null, duration: Long? = null) =
    setFadeBackgroundColor(this, color, animate, duration)

/**
 * Fades the text colour to [color].
 */
fun TextView.setFadeTextColor(@ColorInt color: Int, animate: Boolean? = null, duration: Long? = null) {
    cancelAnim(R.id.briletec_text_color_animator)
    val current = currentTextColor
    if (animate == false || !isAttachedToWindow) {
        setTextColor(color)
        return
    }
    if (current == color) return
    val evaluator = ArgbEvaluator()
    runAnim(R.id.briletec_text_color_animator, ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration ?: DEFAULT_DURATION
        addUpdateListener { setTextColor(evaluator.evaluate(it.animatedFraction, current, color) as Int) }
    })
}
