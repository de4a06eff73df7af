/*
 * A fixed-size, two-state toggle switch: a white circular thumb slides along a rounded track, and
 * a highlight circle expands from the thumb to fill the track while checked. Taps toggle through
 * performClick; drags move the thumb through onScroll, which toggles the state as soon as the
 * thumb crosses the middle, and release then snaps it to the matching end. Each toggle cross-fades
 * the thumb icons, animates the highlight and fires onCheckedChange, while
 * onCheckedChangeConfirmed fires only for taps, programmatic changes and completed drags. In
 * confirmationMode every toggle also enters an in-progress state that shows a progress drawable
 * and greys the icons until isInProgress is set back to false.
 */
package com.dordatec.gulfstream.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.withClip
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.briletec.ui.utils.tint
import com.briletec.utils.constrain
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.drawables.MeteorDrawable
import com.dordatec.gulfstream.utils.gestureDetector
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.vibrate
import kotlin.math.abs
import kotlin.math.pow

/**
 * Black and white toggle switch.
 */
class NoirSwitch(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.raven)
    }

    private val highlightPaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.black_pearl)
    }

    /**
     * No detector is created in the layout editor, so touches there only run the press and snap
     * logic.
     */
    private val gesture = if (isInEditMode) null else gestureDetector(context, onScroll = ::onScroll)
    private val controlHeight = getDp(98)
    /**
     * For a 98 px height this is (98 * 2.2142).toInt() = 216 px.
     */
    private val controlWidth = (controlHeight * 2.2142f).toInt()
    private val circleMargin = controlHeight * 0.083f
    /**
     * The thumb plus its margin on both sides spans the full height: with height 98 the margin is
     * about 8.1 and the radius about 40.9.
     */
    private val circleRadius = controlHeight / 2f - circleMargin

    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.white)
        if (!isInEditMode) setShadowLayer(circleRadius + getDp(5f), 1f, 1f, color(R.color.gray1))
    }

    private var notCheckedDark: Drawable? = null
    private var checkedDark: Drawable? = null
    private var notCheckedLight: Drawable? = null
    private var checkedLight: Drawable? = null
    private var isCheckedInternal = false
    private var progress: MeteorDrawable? = null
    /**
     * Drawn in the thumb instead of iconLayer while non-null; an Animatable icon is started and
     * forces a redraw on every frame.
     */
    var customIcon: Drawable? = null
        set(value) {
            (field as? Animatable)?.stop()
            field = value?.applyBound()
            (field as? Animatable)?.start()
            // The per-frame redraw is only stopped when the progress drawable does not still need
            // it.
            if (field is Animatable) liveInvalidate() else if (progress == null) stopLiveInvalidate()
        }

    /**
     * Turning this off re-shows the highlight for a checked state, since confirmationMode holds it
     * back on check.
     */
    var isInProgress = false
        set(value) {
            if (field == value) return
            field = value
            if (!field) {
                if (isCheckedInternal) changeHighlightState(true)
                updateIconTint()
                changeProgressState(false)
                invalidate()
            } else {
                // Bounds are thumb diameter plus both margins, which equals the control height (98
                // for a 98 px control), so the drawable rings the thumb.
                progress = MeteorDrawable(1500L).apply {
                    isInfinity = true
                    isFading = false
                    maxDegrees = 90f
                    size = circleMargin
                    color = color(R.color.black_pearl)
                }.apply {
                    val size = circleRadius * 2 + (circleMargin * 2)
                    setBounds(0, 0, size.toInt(), size.toInt())
                }
                progress?.start()
                updateIconTint()
                changeProgressState(true)
                liveInvalidate()
            }
        }

    /**
     * Holds only the thumb icons that exist; their alphas set which one is visible.
     */
    private var iconLayer = LayerDrawable(listOfNotNull(notCheckedDark, checkedDark).toTypedArray())
    private var snapAnimator: ValueAnimator? = null
    private var iconLayerAnimator: ValueAnimator? = null
    private var scaleAnimator: ValueAnimator? = null
    private var progressFadeAnim: ValueAnimator? = null
    private var customIconAnim: ValueAnimator? = null
    private var highlightAnimator: ValueAnimator? = null
    private val highlightClip = Path()
    private var hasDown = false
    private var downX: Float = 0f
    private var currentClipFraction = 0f
    private var circleScale = 1f
    private var glareClipPath = Path()

    /**
     * Interpolates the thumb centre between the left rest position (margin + radius) and the right
     * one; with width 216 and height 98 it runs from 49 to 167.
     */
    private val circleX: Float get() = (circleMargin + circleRadius) * (1 - fraction) + (width - circleRadius - circleMargin) * fraction
    private val circleY: Float get() = height / 2f
    private var upSent = true

    /**
     * Slows drags as the thumb moves away from its current end, capped at 1.5: unchecked with
     * fraction 0.3 gives 1.3, so the drag covers less track.
     */
    private val friction: Float
        get() {
            var k = Math.abs(fraction - if (isCheckedInternal) 1f else 0f)
            if (k > 0.5f) k = 0.5f
            return 1f + k
        }

    /**
     * Thumb position from 0 (left, unchecked end) to 1 (right, checked end).
     */
    private var fraction: Float = 0f

    /**
     * State at ACTION_DOWN, used on release to decide whether a drag changed the state.
     */
    private var oldIsChecked = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NoirSwitch).apply {
            // Reads the first attribute of the NoirSwitch styleable as the highlight colour,
            // keeping the default when absent.
            highlightPaint.color = getColor(0, highlightPaint.color)
        }.recycle()
        // Width is still zero here, so with the initial unchecked state the highlight clip starts
        // with radius 0.
        changeIconLayerState(isCheckedInternal, false)
        changeHighlightState(isCheckedInternal, false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateIconTint()
    }

    /**
     * Thumb icons are dark when usable and grey while disabled or in progress.
     */
    private fun updateIconTint() {
        for (i in 0 until iconLayer.numberOfLayers) {
            iconLayer.getDrawable(i)?.apply {
                DrawableCompat.setTint(this, if (isEnabled && !isInProgress) color(R.color.black_pearl) else color(R.color.french_gray))
            }
        }
    }

    var isChecked: Boolean
        get() = isCheckedInternal
        set(value) {
            // A programmatic change toggles with confirmed = true and byUser = false, so both
            // callbacks fire and there is no vibrate call; setting the current value does nothing.
            if (isCheckedInternal != value) startSnapAnim(true, false)
        }

    /**
     * Each id yields two copies: a light one drawn in the track and a dark one shown in the thumb;
     * iconLayer is rebuilt and its alphas reset without animation.
     */
    var checkedIconId: Int? = null
        set(value) {
            if (field == value) return
            field = value
            checkedLight = value?.let { drawableOrNull(it) }?.tintId(R.color.french_gray)?.applyBound()
            checkedDark = value?.let { drawableOrNull(it) }?.tintId(R.color.black_pearl)?.applyBound()
            iconLayer = LayerDrawable(listOfNotNull(notCheckedDark, checkedDark).toTypedArray())
            changeIconLayerState(isCheckedInternal, false)
        }

    var notCheckedIconId: Int? = null
        set(value) {
            if (field == value) return
            field = value
            notCheckedLight = value?.let { drawableOrNull(it) }?.tintId(R.color.white)?.applyBound()
            notCheckedDark = value?.let { drawableOrNull(it) }?.tintId(R.color.black_pearl)?.applyBound()
            iconLayer = LayerDrawable(listOfNotNull(notCheckedDark, checkedDark).toTypedArray())
            changeIconLayerState(isCheckedInternal, false)
        }

    /**
     * Arguments are the new checked state and whether the user caused it; this also fires on each
     * mid-drag crossing of the middle.
     */
    var onCheckedChange: ((Boolean, Boolean) -> Unit)? = null
    /**
     * Fires for taps, programmatic changes and, on drag release, only when the state differs from
     * the one at ACTION_DOWN.
     */
    var onCheckedChangeConfirmed: ((Boolean, Boolean) -> Unit)? = null
    var confirmationMode: Boolean = false

    /**
     * Parent constraints are ignored; the view is always controlWidth by controlHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(controlWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(controlHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled or in progress, a drag left between the ends is finished with a single up event
        if (!isEnabled || isInProgress) {
            // A thumb resting at either end needs no finishing, so the event is not consumed.
            if (fraction == 0f || fraction == 1f) return false
            if (upSent) return false
            if (!upSent) {
                event.action = MotionEvent.ACTION_UP
                upSent = true
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                upSent = false
                oldIsChecked = isCheckedInternal
                downX = event.rawX
                hasDown = true
                startPressAnim(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                // Movement beyond 5 dp clears hasDown, so a drag ends with a snap instead of a
                // click toggle.
                if (event.action == MotionEvent.ACTION_UP && hasDown) performClick()
                else startSnapToBack()
                hasDown = false
                startPressAnim(false)
            }
            MotionEvent.ACTION_MOVE -> if (abs(downX - event.rawX) > getDp(5)) hasDown = false
        }
        // Every event, including the rewritten up, is also passed to the detector that drives
        // onScroll.
        gesture?.onTouchEvent(event)
        return true
    }

    override fun performClick(): Boolean {
        // Disabled views report no click and do not toggle.
        if (!isEnabled) return false
        startSnapAnim(true, true)
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), height / 2f, height / 2f, backgroundPaint)

        // The highlight is the full track shape limited to the expanding circle built by
        // changeHighlightState.
        canvas.withClip(highlightClip) {
            canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), canvas.height / 2f, canvas.height / 2f, highlightPaint)
        }
        // Each light icon is centred on the thumb's rest point at its end, so the thumb covers the
        // icon of the current state and the other stays visible.
        notCheckedLight?.also { icon ->
            canvas.withTranslation(x = circleRadius - icon.bounds.width() / 2f + circleMargin, y = (canvas.height - icon.bounds.height()) / 2f) {
                icon.draw(this)
            }
        }
        checkedLight?.also { icon ->
            canvas.withTranslation(x = canvas.width - icon.bounds.width() / 2f - circleRadius - circleMargin, y = (canvas.height - icon.bounds.height()) / 2f) {
                icon.draw(this)
            }
        }
        // The press animation shrinks the thumb and its icon around the thumb centre.
        canvas.withScale((circleScale), (circleScale), pivotX = circleX, pivotY = circleY) {
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint)
            withTranslation {
                // Centres the thumb icon using checkedLight's bounds, which applyBound gives a 43
                // dp width.
                checkedLight?.also {
                    translate(circleX - it.bounds.width() / 2f, circleY - it.bounds.height() / 2f)
                }
                customIcon?.draw(this) ?: iconLayer.draw(this)
            }
            withTranslation(circleX - circleRadius, circleY - circleRadius) {
                rotate(45f, circleRadius, circleRadius)
                clipPath(glareClipPath)
            }
        }
        progress?.also {
            canvas.withTranslation(circleX - circleRadius - circleMargin, circleY - circleRadius - circleMargin) { it.draw(this) }
        }
    }

    internal fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // distanceX is positive when the finger moves left, so subtracting it moves the thumb with
        // the finger; e.g. width 216, friction 1.3 and distanceX -26 add about 0.093.
        fraction = (fraction - distanceX / width / friction).constrain(0f, 1f)
        when {
            // Crossing 0.5 toggles immediately (unconfirmed); the isRunning check stops a second
            // toggle while that snap is still animating.
            !isCheckedInternal && fraction > 0.5f -> if (snapAnimator?.isRunning != true) startSnapAnim(false, true).also { invalidate();return true }
            isCheckedInternal && fraction < 0.5f -> if (snapAnimator?.isRunning != true) startSnapAnim(false, true)
        }
        invalidate()
        return true
    }

    private fun changeProgressState(visible: Boolean) {
        progressFadeAnim?.cancel()
        // Fades the progress alpha between 0 and 255 over 200 ms.
        progressFadeAnim =
            ValueAnimator.ofInt(if (visible) 0 else 0xFF, if (!visible) 0 else 0xFF).apply {
                addUpdateListener { progress?.alpha = it.animatedValue as Int; invalidate() }
                duration = 200L
                if (!visible) {
                    // The drawable is captured so that a fade-out ending after a new in-progress
                    // cycle leaves the newer drawable in place.
                    val fading = progress
                    addListener(
                        onEnd = {
                            fading?.stop()
                            if (progress === fading) {
                                progress = null
                                if (customIcon !is Animatable) stopLiveInvalidate()
                            }
                        }
                    )
                }
            }
        progressFadeAnim?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (progress != null || customIcon is Animatable) liveInvalidate()
    }

    override fun onDetachedFromWindow() {
        stopLiveInvalidate()
        super.onDetachedFromWindow()
    }

    /**
     * An endless animator used only to invalidate every frame for the animated icon and progress;
     * the guard keeps a single instance.
     */
    private fun liveInvalidate() {
        if (customIconAnim?.isRunning == true) return
        customIconAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { invalidate() }
            repeatCount = -1
        }.also { it.start() }
    }

    private fun stopLiveInvalidate() {
        customIconAnim?.cancel()
        customIconAnim = null
    }

    /**
     * On release after a drag the thumb returns to the end of the current state; if the drag
     * toggled an odd number of times the change is now confirmed.
     */
    private fun startSnapToBack() {
        snapAnimator =
            ValueAnimator.ofFloat(fraction, if (isCheckedInternal) 1f else 0f).apply {
                addUpdateListener {
                    fraction = (it.animatedValue as Float).constrain(0f, 1f)
                    invalidate()
                }
                duration = 100
            }.also { it.start() }
        if (oldIsChecked != isCheckedInternal) {
            oldIsChecked = isCheckedInternal
            onCheckedChangeConfirmed?.invoke(isCheckedInternal, true)
        }
    }

    /**
     * The animation target is taken before the state flips, so it points at the new state's end.
     */
    private fun startSnapAnim(confirmed: Boolean, byUser: Boolean) {
        if (byUser) context.vibrate(10)
        snapAnimator =
            ValueAnimator.ofFloat(fraction, if (isCheckedInternal) 0f else 1f).apply {
                addUpdateListener {
                    fraction = (it.animatedValue as Float).constrain(0f, 1f)
                    invalidate()
                }
                duration = 100
            }

        // Callbacks see the new state; the flip happens before icon and highlight updates, which
        // read it.
        isCheckedInternal = !isCheckedInternal
        onCheckedChange?.invoke(isCheckedInternal, byUser)
        if (confirmed) onCheckedChangeConfirmed?.invoke(isCheckedInternal, byUser)

        changeIconLayerState(isCheckedInternal)
        // In confirmationMode a check keeps the highlight hidden until isInProgress goes false,
        // while an uncheck hides it at once.
        if (!confirmationMode) changeHighlightState(isCheckedInternal)
        else {
            isInProgress = true
            if (!isCheckedInternal) changeHighlightState(false)
        }
        snapAnimator?.start()
    }

    /**
     * Starts from the current scale so a quick release reverses a press still in flight.
     */
    private fun startPressAnim(isPressed: Boolean) {
        scaleAnimator?.cancel()
        scaleAnimator =
            ValueAnimator.ofFloat(circleScale, if (isPressed) 0.9f else 1f).apply {
                addUpdateListener {
                    circleScale = (it.animatedValue as Float)
                    invalidate()
                }
                duration = 100
            }.also { it.start() }
    }

    private fun changeIconLayerState(isChecked: Boolean, anim: Boolean = true) {
        iconLayerAnimator?.cancel()
        // Alphas follow the thumb fraction: at fraction 0.25 the unchecked icon gets 191 and the
        // checked icon 63.
        val update: (t1: Float) -> Unit = {
            notCheckedDark?.alpha = ((1 - fraction) * 0xFF).toInt()
            checkedDark?.alpha = (fraction * 0xFF).toInt()
            invalidate()
        }
        if (!anim) {
            update(if (isChecked) 1f else 0f)
            return
        }
        iconLayerAnimator =
            ValueAnimator.ofFloat(if (!isChecked) 1f else 0f, if (!isChecked) 0f else 1f).apply {
                addUpdateListener { update(it.animatedValue as Float) }
                duration = 200
            }.also { it.start() }
    }

    private fun changeHighlightState(show: Boolean, anim: Boolean = true) {
        highlightAnimator?.cancel()
        // Inside this lambda fraction is the clip progress parameter, while circleX still reads
        // the thumb's fraction property.
        val update: (t1: Float) -> Unit = { fraction ->
            currentClipFraction = fraction
            highlightClip.reset()
            val x = circleX * (1f - fraction) + (width / 2f) * fraction
            val y = circleY
            val radius = ((height / 2f).pow(2) + (width / 2f).pow(2)).pow(0.5f) * fraction
            highlightClip.addCircle(x, y, radius, Path.Direction.CW)
            invalidate()
        }
        if (!anim) {
            update(if (!show) 0f else 1f)
            return
        }
        // Starting from currentClipFraction lets a reversal continue from the current radius; the
        // radius reaches the half-diagonal, about 118.6 for 216 by 98, covering the track.
        highlightAnimator =
            ValueAnimator.ofFloat(currentClipFraction, if (!show) 0f else 1f).apply {
                addUpdateListener { update(it.animatedValue as Float) }
                duration = 400
            }.also { it.start() }
    }

    /**
     * Every icon gets a 43 dp width with height scaled by its intrinsic aspect, e.g. 24 by 32
     * becomes 43 by about 57 dp.
     */
    private fun Drawable.applyBound(): Drawable {
        val ratio = intrinsicHeight.toFloat() / intrinsicWidth
        val w = getDp(43)
        setBounds(0, 0, w, (w * ratio).toInt())
        return this
    }

    infix fun color(@ColorRes id: Int) = ContextCompat.getColor(context, id)
    /**
     * Throws if the resource yields no drawable; drawableOrNull returns null instead.
     */
    infix fun drawable(@DrawableRes id: Int) = ContextCompat.getDrawable(context, id)!!
    infix fun drawableOrNull(@DrawableRes id: Int) = ContextCompat.getDrawable(context, id)
    infix fun Drawable.tintId(@ColorRes colorId: Int) = this.tint(color(colorId))!!
}
