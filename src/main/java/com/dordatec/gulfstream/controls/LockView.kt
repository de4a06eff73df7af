/*
 * A pill-shaped slide toggle drawn entirely on a canvas, whose white knob sits at the left end
 * when unlocked (fraction 0) and at the right end when locked (fraction 1). Touches reach the
 * gesture detector, whose scroll callback drags the knob; a short tap flips the state through
 * performClick, and any other release snaps the knob to the end of the current state. Each flip
 * inverts isLockedInternal, fires onLockedChange, cross-fades the dark open and close icons, and
 * grows or shrinks a circular clip that reveals the red highlight. The animators only write fields
 * and invalidate, and onDraw reads those fields.
 */
package com.dordatec.gulfstream.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave

import com.briletec.ui.utils.tint
import com.briletec.utils.constrain
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.gestureDetector
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.vibrate

import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class LockView : View {

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

	private val backgroundPaint = Paint().apply {
		isAntiAlias = true
		color = color(R.color.white_23)
	}
	private val highlightPaint = Paint().apply {
		isAntiAlias = true
		color = color(R.color.red)
	}
	private val circleRadius: Float = getDp(48f) / 2f
	private val circlePaint = Paint().apply {
		isAntiAlias = true
		color = color(R.color.white)
		setShadowLayer(circleRadius + getDp(5f), 1f, 1f, color(R.color.gray1))
	}
	/**
	 * Scroll events from this detector are the only path that drags the knob; see onScroll.
	 */
	private val gesture = gestureDetector(context = context, onScroll = ::onScroll)
	private val iconBound: Rect = Rect(0, 0, getDp(22), getDp(26))
	private val circleMargin: Float = getDp(4f)
	/**
	 * The light icons stay fixed at both ends of the track, while the dark pair is drawn inside
	 * the knob with alphas that changeLockLayerState sets.
	 */
	private val lockCloseLight = drawable(R.drawable.ic_lock_close).tintId(R.color.white_40).apply { bounds = iconBound }.mutate()
	private val lockOpenLight = drawable(R.drawable.ic_lock_open).tintId(R.color.white_40).apply { bounds = iconBound }.mutate()
	private val lockCloseDark = drawable(R.drawable.ic_lock_close).apply { bounds = iconBound }.mutate()
	private val lockOpenDark = drawable(R.drawable.ic_lock_open).apply { bounds = iconBound }.mutate()
	private val highlightClip = Path()

	private var circleScale = 1f
	private var lockLayerAnimator: ValueAnimator? = null
	/**
	 * Knob position from 0 to 1; circleX interpolates it between the two resting centres.
	 */
	private var fraction = 0f
	private var isLockedInternal: Boolean = false
	private var hasDown: Boolean = false
	private var downX: Float = 0f
	private var snapAnimator: ValueAnimator? = null
	private var highlightAnimator:ValueAnimator? = null
	private var scaleAnimator: ValueAnimator? = null
	private var currentClipFraction = 0f

	private var customIconAnim:ValueAnimator? = null
	/**
	 * An Animatable icon gets an endless animator whose only job is to invalidate on every frame,
	 * so its changing frames keep being redrawn.
	 */
	var customIcon: Drawable? = null
		set(value) {
			(field as? Animatable)?.stop()
			field = value?.apply { bounds = iconBound }
			(field as? Animatable)?.start()

			customIconAnim?.cancel()
			if(field is Animatable) {
				customIconAnim = ValueAnimator.ofFloat(0f, 1f).apply {
					addUpdateListener { invalidate() }
					repeatCount = ValueAnimator.INFINITE
					start()
				}
			}
		}
	/**
	 * A new LayerDrawable is built on each read, but it shares the dark drawables, so their
	 * current alphas decide what shows; those alphas always add up to about 255.
	 */
	private val lockLayer:LayerDrawable get() = LayerDrawable(arrayOf(lockOpenDark, lockCloseDark))

	/**
	 * For example, with a 4dp margin and a 24dp radius, fraction 0 puts the centre 28dp from the
	 * left, fraction 1 puts it 28dp from the right, and 0.5 puts it midway.
	 */
	private val circleX: Float
		get() =
		(circleMargin + circleRadius) * (1f - fraction) +
				(width - circleRadius - circleMargin) * fraction

	private val circleY: Float
		get() = height / 2f

	//returns 1 .. 1.75 friction
	private val friction: Float get() = 1f + 1.5f * min(0.5f, if (isLockedInternal) 1f - fraction else fraction)
	/**
	 * Records the state at ACTION_DOWN so that release can tell whether a drag changed it.
	 */
	private var oldIsLocked: Boolean = false

	var isLocked: Boolean
		get() = isLockedInternal
		set(value) {
			// Programmatic changes animate without vibrating, and they fire both callbacks with
			// byUser false.
			if (isLockedInternal != value) startSnapAnim(true, false)
		}

	var onLockedChange: ((isLocked: Boolean, byUser: Boolean) -> Unit)? = null
	var onLockedChangeConfirmed: ((isLocked: Boolean, byUser: Boolean) -> Unit)? = null

	init {
		// Both run without animation; at this point the width is still 0 and the unlocked
		// highlight radius is 0.
		changeLockLayerState(isLockedInternal, false)
		changeHighlightState(isLockedInternal, false)
	}

	fun color(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

	fun drawable(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

	fun Drawable.tintId(@ColorRes colorId: Int): Drawable = tint(color(colorId))!!

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Both incoming specs are ignored, so the view is always 124 by 56 dp.
		super.onMeasure(
			MeasureSpec.makeMeasureSpec(getDp(124), MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(getDp(56), MeasureSpec.EXACTLY)
		)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (!isEnabled) return false
		when (event.action) {
			// hasDown marks a possible tap, and a move of more than 5dp clears it.
			MotionEvent.ACTION_DOWN -> {
				oldIsLocked = isLockedInternal
				downX = event.rawX
				hasDown = true
				startPressAnim(true)
			}
			MotionEvent.ACTION_CANCEL,
			MotionEvent.ACTION_UP,
			MotionEvent.ACTION_POINTER_UP -> {
				// A clean ACTION_UP toggles; a cancel, a pointer-up or a drag instead returns the
				// knob to the end of whatever state is current, which may already have flipped
				// during the drag.
				if(event.action == MotionEvent.ACTION_UP && hasDown){
					performClick()
				}
				else {
					startSnapToBack()
				}
				hasDown = false
				startPressAnim(false)
			}
			MotionEvent.ACTION_MOVE -> {
				if (Math.abs(downX - event.rawX) > getDp(5)) hasDown = false
				gesture.onTouchEvent(event)
				return true
			}
		}
		gesture.onTouchEvent(event)
		return true
	}

	override fun performClick(): Boolean {
		if(!isEnabled) return false
		startSnapAnim(true, true)
		return super.performClick()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// This restarts the invalidation loop that onDetachedFromWindow cancelled.
		if (customIcon is Animatable) customIconAnim?.start()
	}

	override fun onDetachedFromWindow() {
		customIconAnim?.cancel()
		super.onDetachedFromWindow()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		canvas.drawRoundRect(
			0f,
			0f,
			width.toFloat(),
			height.toFloat(),
			height / 2f,
			height / 2f,
			backgroundPaint
		)

		canvas.withSave {
			// The highlight fills the whole pill but only shows inside the circle built by
			// changeHighlightState.
			clipPath(highlightClip)
			canvas.drawRoundRect(
				0f,
				0f,
				canvas.width.toFloat(),
				canvas.height.toFloat(),
				canvas.height / 2f,
				canvas.height / 2f,
				highlightPaint
			)
		}

		canvas.withSave {
			canvas.translate(getDp(16f), (canvas.height - lockOpenLight.intrinsicHeight) / 2f)
			lockOpenLight.draw(this)
		}

		canvas.withSave {
			canvas.translate(
				(canvas.width - lockCloseLight.intrinsicWidth - getDp(16f)),
				(canvas.height - lockCloseLight.intrinsicHeight) / 2f
			)
			lockCloseLight.draw(this)
		}

		canvas.withSave {
			// The scale is centred on the knob, so a press shrinks it to 0.9 in place.
			canvas.scale(
				circleScale,
				circleScale,
				circleX,
				circleY
			)
			canvas.drawCircle(circleX, circleY, circleRadius, circlePaint)
			canvas.withSave {
				canvas.translate(circleX - iconBound.width() / 2f, circleY - iconBound.height() / 2f)
				if (customIcon == null) lockLayer.draw(this)
				else customIcon?.draw(this)
			}
		}
	}

	private fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
		// distanceX is the previous x minus the new x, so subtracting it follows the finger. With
		// a width of 300px and a friction of 1, a drag 30px to the right adds 0.1.
		fraction = constrain(fraction - distanceX / width / friction, 0f, 1f)

		// Passing the midpoint flips the state at once but leaves it unconfirmed; a second flip is
		// blocked while a snap is still running.
		if(!isLockedInternal && fraction > 0.5f) {
			val lock = snapAnimator?.isRunning != true
			if(lock)startSnapAnim(false, true)
			invalidate()
			return true
		}

		if(isLockedInternal && fraction < 0.5f) {
			val lock = snapAnimator?.isRunning != true
			if(lock)startSnapAnim(false, true)
		}

		invalidate()
		return true
	}

	private fun startSnapToBack() {
		// Any earlier snap animator is not cancelled, so two can write fraction at the same time.
		val endPos = if (isLockedInternal) 1f else 0f
		snapAnimator = ValueAnimator.ofFloat(fraction, endPos).apply {
			addUpdateListener {
				fraction = constrain(animatedValue as Float, 0f, 1f)
				invalidate()
			}
			duration = 100
			start()
		}

		// Confirmation happens on release and only if the state now differs from the one at
		// ACTION_DOWN.
		if(oldIsLocked != isLockedInternal) {
			oldIsLocked = isLockedInternal
			onLockedChangeConfirmed?.invoke(isLockedInternal, true)
		}
	}

	private fun startSnapAnim(confirmed: Boolean, byUser: Boolean) {
		if(byUser)context.vibrate(10)
		// The target is worked out before the flip, so it is the resting end of the new state.
		val endPos = if (isLockedInternal) 0f else 1f
		snapAnimator = ValueAnimator.ofFloat(fraction, endPos).apply {
			addUpdateListener {
				fraction = constrain(animatedValue as Float, 0f, 1f)
				invalidate()
			}
			duration = 100
		}

		isLockedInternal = !isLockedInternal
		// Listeners see the new state before the knob starts to move.
		onLockedChange?.invoke(isLockedInternal, byUser)

		if(confirmed)onLockedChangeConfirmed?.invoke(isLockedInternal, byUser)

		changeLockLayerState(isLockedInternal)
		changeHighlightState(isLockedInternal)

		snapAnimator?.start()
	}

	private fun startPressAnim(isPressed: Boolean) {
		scaleAnimator?.cancel()
		val endPos = if (isPressed) 0.9f else 1f
		// Starting from the current scale keeps a press that reverses halfway smooth.
		scaleAnimator = ValueAnimator.ofFloat(circleScale, endPos).apply {
			addUpdateListener {
				circleScale = animatedValue as Float
				invalidate()
			}
			duration = 100
			start()
		}
	}

	private fun changeLockLayerState(isLocked: Boolean, anim: Boolean = true) {
		lockLayerAnimator?.cancel()
		fun update(value: Float){
			lockOpenDark.alpha = ((1f - value) * 255).toInt()
			lockCloseDark.alpha = (value * 255).toInt()
			invalidate()
		}

		if(!anim) {
			update(if (isLocked) 1f else 0f)
			return
		}

		val endPos = if (isLocked) 1f else 0f
		// This always starts from the opposite end, not from the current alphas, so an interrupted
		// fade jumps.
		lockLayerAnimator = ValueAnimator.ofFloat(if (isLocked) 0f else 1f, endPos).apply {
			addUpdateListener { update(animatedValue as Float )}
			duration = 200
			start()
		}
	}

	private fun changeHighlightState(show: Boolean, anim: Boolean = true){
		highlightAnimator?.cancel()
		fun update(value:Float){
			currentClipFraction = value
			highlightClip.reset()
			// The circle's centre slides from the knob to the middle of the view while its radius
			// grows to half the diagonal, so at a value of 1 it covers the whole pill.
			highlightClip.addCircle(
				circleX * (1f - value) + width / 2f * value,
				circleY,
				value * sqrt(
					(height / 2f).pow(2) + (width / 2f).pow(2)
				),
				Path.Direction.CW
			)
			invalidate()
		}

		if(!anim){
			update(if (show) 1f else 0f)
			return
		}
		// Starting from currentClipFraction lets an interrupted reveal reverse from where it
		// stopped.
		highlightAnimator = ValueAnimator.ofFloat(currentClipFraction, if (show) 1f else 0f).apply {
			addUpdateListener { update(animatedValue as Float)}
			duration = 400
			start()
		}
	}
}
