/*
 * Turns Android listener interfaces (animator, ViewPager, ViewPager2, text watcher) into calls
 * that take optional lambdas. Each call registers the listener it builds at once and returns it,
 * so the caller can later remove it with the matching remove or unregister method. A lambda left
 * null makes that event a no-op. The rest are small helpers that return new values and leave their
 * inputs unchanged: clamping, the distance from a point to a rectangle's farthest corner, and
 * growing a rectangle on every side.
 */
@file:JvmName("ExtensionsKt")

package com.briletec.utils

import android.animation.Animator
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.hypot
import kotlin.math.max

/**
 * Adds a listener that calls [onStart] when the animation starts and [onEnd] when it ends or is
 * cancelled (once). Returns the listener.
 */
fun Animator.addCallbacks(
    onStart: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null
): Animator.AnimatorListener {
    // The flag belongs to this one listener, so it serves every run of the animator; it is cleared
    // on start so that a restarted animation can report its end again.
    val listener = object : Animator.AnimatorListener {
        private var ended = false

        override fun onAnimationStart(animation: Animator) {
            ended = false
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            // A cancelled animator also calls onAnimationEnd after onAnimationCancel, and cancel
            // is routed here as well, so the flag keeps onEnd to one call per run.
            if (ended) return
            ended = true
            onEnd?.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
    // The caller needs the returned listener for removeListener; otherwise it stays attached to
    // the animator.
    addListener(listener)
    return listener
}

/**
 * Adds a page listener built from the given callbacks; any may be left out.
 */
fun ViewPager.addOnPageChangeCallbacks(
    onPageSelected: ((Int) -> Unit)? = null,
    onPageScrolled: ((position: Int, offset: Float, offsetPixels: Int) -> Unit)? = null,
    onPageScrollStateChanged: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged?.invoke(state)
        }
    }
    // Registered before returning, so the callbacks already fire on the next page change.
    addOnPageChangeListener(listener)
    return listener
}

/**
 * The same for ViewPager2.
 */
fun ViewPager2.addOnPageChangeCallbacks(
    onPageSelected: ((Int) -> Unit)? = null,
    onPageScrolled: ((position: Int, offset: Float, offsetPixels: Int) -> Unit)? = null,
    onPageScrollStateChanged: ((Int) -> Unit)? = null
): ViewPager2.OnPageChangeCallback {
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged?.invoke(state)
        }
    }
    // ViewPager2 takes an abstract class rather than an interface, hence the object expression;
    // pass the returned callback to unregisterOnPageChangeCallback.
    registerOnPageChangeCallback(callback)
    return callback
}

/**
 * Adds a text watcher from callbacks; a trailing lambda is [afterTextChanged].
 */
fun TextView.addTextChangedCallbacks(
    beforeTextChanged: ((text: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    onTextChanged: ((text: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterTextChanged: ((Editable?) -> Unit)? = null
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged?.invoke(s)
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * [value] clamped to [min]..[max].
 */
fun constrain(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

/**
 * coerceIn throws IllegalArgumentException when min > max; constrain(15, 0, 10) gives 10, and
 * constrain(-3, 0, 10) gives 0.
 */
fun constrain(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

/**
 * Compiles to the same static signature as the top-level Float constrain, because the receiver
 * becomes the first parameter, so it needs its own JVM name.
 */
@JvmName("constrainExt")
fun Float.constrain(min: Float, max: Float): Float = coerceIn(min, max)

/**
 * Distance from [point] to the farthest corner of this rectangle.
 */
fun RectF.farDist(point: PointF): Float = farDist(point.x, point.y)

fun RectF.farDist(point: Point): Float = farDist(point.x.toFloat(), point.y.toFloat())

fun Rect.farDist(point: Point): Float = RectF(this).farDist(point)

fun Rect.farDist(point: PointF): Float = RectF(this).farDist(point)

/**
 * Keeps the largest of the four corner distances. For rect 0,0,10,10 and point (2,3) these are
 * about 3.61, 8.54, 7.28 and 10.63, so the result is 10.63; a point outside the rectangle works
 * the same way.
 */
private fun RectF.farDist(x: Float, y: Float): Float = max(
    max(hypot(x - left, y - top), hypot(x - right, y - top)),
    max(hypot(x - left, y - bottom), hypot(x - right, y - bottom))
)

/**
 * A copy grown by [d] on every side (shrunk when [d] is negative): `rect inc -2f`.
 */
infix fun RectF.inc(d: Float): RectF = RectF(left - d, top - d, right + d, bottom + d)
