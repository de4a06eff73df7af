/*
 * Animates a MaterialCardView between a raised and a pressed look in response to touches on the
 * card and on any extra views. Touch events go through onTouch, which maps them to press() or
 * up(). Each of those cancels the running ValueAnimator and starts a new one, whose frames go
 * through onUpdate to set elevation and scale on the card and report elevation to the optional
 * callback. targetIsPress records which state the current animation heads for, so repeated calls
 * toward the same state are skipped. Touches have no effect until activate() runs, either directly
 * or through autoActivate.
 */
package com.dordatec.gulfstream.controls

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import com.google.android.material.card.MaterialCardView
import com.dordatec.gulfstream.utils.getDp

class MaterialPressAnimator constructor(
        val cardView: MaterialCardView,
        val onElevationUpdate: ((Float?) -> Unit)? = null,
        autoActivate: Boolean = false,
        val extraViews: List<View> = emptyList(),
        val onClick: () -> Boolean
) {

    /**
     * Invoked from the end listener of the animation that up() starts.
     */
    var onUpEnd: (() -> Unit)? = null

    companion object {
        private const val ELEVATION_KEY = "elevation"
        private const val SCALE_KEY = "scale"

        val MAX_ELEVATION_DEFAULT = getDp(10.0f)
        val MIN_ELEVATION_DEFAULT = getDp(3.0f)
    }

    private var anim: ValueAnimator? = null
    /**
     * Holds the last action after any rewriting in onTouch, so that a move arriving after a cancel
     * can be turned into a new down.
     */
    private var lastEvent = 0
    private var targetIsPress = false

    init {
        if (autoActivate) activate()
    }

    fun press() {
        // Skips the call when already heading to pressed and either still animating or already at
        // the minimum elevation; the elevation check is an exact float comparison.
        if (targetIsPress && (anim?.isRunning == true || cardView.cardElevation == MIN_ELEVATION_DEFAULT)) return
        targetIsPress = true
        anim?.cancel()
        anim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat(ELEVATION_KEY, cardView.cardElevation, MIN_ELEVATION_DEFAULT),
                PropertyValuesHolder.ofFloat(SCALE_KEY, cardView.scaleX, 0.98f)
        ).apply {
            addUpdateListener(this@MaterialPressAnimator::onUpdate)
            duration = 200
            start()
        }
    }

    fun up() {
        if (!targetIsPress && (anim?.isRunning == true || cardView.cardElevation == MAX_ELEVATION_DEFAULT)) return
        targetIsPress = false
        anim?.cancel()
        // How far the card is from the pressed state towards the raised one (0 = fully pressed)
        val progress = (cardView.cardElevation - MIN_ELEVATION_DEFAULT) / (MAX_ELEVATION_DEFAULT - MIN_ELEVATION_DEFAULT)
        // Worked example: with the card halfway between the two elevations, progress is 0.5, this
        // is 100 and the animation runs 500 ms. From fully pressed (progress 0) it runs 600 ms
        // with middle keyframes of MAX elevation and scale 1.0.
        val duration = (200 * progress).toLong()
        anim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat(ELEVATION_KEY, cardView.cardElevation, MAX_ELEVATION_DEFAULT * (1 - progress), MAX_ELEVATION_DEFAULT),
                PropertyValuesHolder.ofFloat(SCALE_KEY, cardView.scaleX, 0.96f * progress + (1.0f - progress), 1.0f)
        ).apply {
            addUpdateListener(this@MaterialPressAnimator::onUpdate)
            this.duration = 600 - duration
            // The overshoot lets elevation and scale pass their end values briefly before
            // settling.
            interpolator = OvershootInterpolator()
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onUpEnd?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
        // Reports null once, right after the release animation starts; frame updates then report
        // real values again.
        onElevationUpdate?.invoke(null)
    }

    fun activate() {
        // Replaces any touch listener already set on the card.
        cardView.setOnTouchListener { view, motionEvent -> onTouch(motionEvent) }
        extraViews.forEach { view -> view.setOnTouchListener { _, motionEvent -> onTouch(motionEvent) } }
    }

    fun deactivate(){
        // Clears the touch listeners outright, including any set elsewhere.
        cardView.setOnTouchListener(null)
        extraViews.forEach { view -> view.setOnTouchListener(null) }
    }

    private fun onTouch(event: MotionEvent): Boolean {
        var action = event.action

        // Coordinates are relative to the view that got the event, but they are checked against
        // the card's size, even for extra views. Rewriting the event to a cancel means a finger
        // lifted outside never reaches onClick.
        if (event.y < 0 || event.y > cardView.height || event.x < 0 || event.x > cardView.width) {
            action = MotionEvent.ACTION_CANCEL
            event.action = action
        }

        // Moves outside the bounds were already rewritten to a cancel above, so only a move back
        // inside becomes a new down.
        if (lastEvent == MotionEvent.ACTION_CANCEL && action == MotionEvent.ACTION_MOVE) {
            action = MotionEvent.ACTION_DOWN
            event.action = action
        }

        lastEvent = action
        // A disabled card still consumes the event, and lastEvent is still updated.
        if (!cardView.isEnabled) return true
        when (action) {
            MotionEvent.ACTION_DOWN -> press()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // When onClick returns true, up() is skipped and the card stays pressed until a
                // later up or cancel.
                if (action == MotionEvent.ACTION_UP && onClick.invoke()) return true
                up()
            }
        }
        return true
    }

    private fun onUpdate(animation: ValueAnimator) {
        cardView.cardElevation = animation.getAnimatedValue(ELEVATION_KEY) as Float
        onElevationUpdate?.invoke(cardView.cardElevation)
        cardView.scaleX = animation.getAnimatedValue(SCALE_KEY) as Float
        // Scale stays uniform: scaleY always copies scaleX.
        cardView.scaleY = cardView.scaleX
    }
}
