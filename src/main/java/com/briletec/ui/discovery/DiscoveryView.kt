/*
 * Shows a full-window overlay that dims the screen, cuts a clear circle out at a target point and
 * draws a light circle holding an icon and text around it. The steps run in order: show() stores
 * the target and attaches the view to the decor view. onSizeChanged() then lays out the text and
 * places the outer circle from that target. A 300 ms animation moves progress from 0 to 1, and
 * onDraw() scales both radii and the content alpha by it. On a finger lift, onTouchEvent() picks
 * the target or cancel callback and then calls dismiss(), which removes the view once.
 */
package com.briletec.ui.discovery

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.briletec.utils.Utils
import kotlin.math.hypot
import kotlin.math.max

/**
 * A feature-discovery overlay: the screen is dimmed except for a circle of [innerCircleRadius]
 * around a target (a view or a point), which sits inside a large light circle carrying [text]
 * and [icon]. Tapping the target calls [onTargetClick], tapping elsewhere [onCancel]; either
 * closes the overlay, which then calls [onDismissed]. Only one overlay shows at a time per
 * activity ([isDisplayedNow]).
 */
@SuppressLint("ViewConstructor")
class DiscoveryView(
    private val activity: Activity,
    private val icon: Drawable? = null,
    private val text: CharSequence,
    @ColorRes textColor: Int,
    @FontRes textTypefaceRes: Int,
    private val innerCircleRadius: Float = DiscoveryView.innerCircleRadius,
    private val textAlign: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
    private val onTargetClick: ((View) -> Unit)? = null,
    private val onCancel: ((View) -> Unit)? = null,
    private val onDismissed: ((View) -> Unit)? = null
) : View(activity) {

    companion object {
        /** Default radius of the target circle, in pixels (40dp). */
        @JvmStatic
        val innerCircleRadius: Float
            get() = 40f * Utils.context.resources.displayMetrics.density

        /**
         * Whether an overlay is showing on [activity].
         */
        @JvmStatic
        fun isDisplayedNow(activity: Activity?): Boolean {
            // Without a decor ViewGroup, nothing can be showing, so the answer is false.
            val root = activity?.window?.decorView as? ViewGroup ?: return false
            // Only direct children of the decor view are checked, which is where show() adds the
            // overlay.
            return (0 until root.childCount).any { root.getChildAt(it) is DiscoveryView }
        }
    }

    private val density = resources.displayMetrics.density
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * CLEAR erases to transparent only inside this view's own hardware layer (set in init), so the
     * dim rectangle and outer circle get a hole rather than the window below.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(activity, textColor)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
        // If the font cannot be loaded, the typeface falls back to null, which means the paint's
        // default.
        typeface = try {
            ResourcesCompat.getFont(activity, textTypefaceRes)
        } catch (e: Exception) {
            null
        }
    }

    private val target = PointF()
    private var outerCenter = PointF()
    private var outerRadius = 0f
    /**
     * Runs from 0 to 1 during the appear animation and multiplies the radii and alphas in onDraw.
     */
    private var progress = 0f
    private var textLayout: StaticLayout? = null
    private var textTop = 0f
    /**
     * Makes dismiss() run only once, so a second call neither removes the view again nor repeats
     * onDismissed.
     */
    private var dismissed = false

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Makes the overlay take every touch, so views beneath it get none while it shows.
        isClickable = true
    }

    /**
     * Shows the overlay around the centre of [view].
     */
    fun show(view: View): DiscoveryView {
        val xy = IntArray(2)
        view.getLocationInWindow(xy)
        // Uses the view's centre in window coordinates. For example, a view at (100, 200) of size
        // 80×40 gives (140, 220).
        return show(PointF(xy[0] + view.width / 2f, xy[1] + view.height / 2f))
    }

    /**
     * Shows the overlay around [point] (window coordinates).
     */
    fun show(point: PointF): DiscoveryView {
        if (isDisplayedNow(activity)) return this
        val root = activity.window?.decorView as? ViewGroup ?: return this
        // Must be set before addView, because onSizeChanged reads target when the view is first
        // laid out.
        target.set(point)
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
        }.start()
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val margin = 24f * density
        // Kept at least 1 so StaticLayout always gets a positive width.
        val width = (w - 2 * margin).toInt().coerceAtLeast(1)
        textLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(textAlign).build()
        val textHeight = (textLayout?.height ?: 0) + (icon?.intrinsicHeight ?: 0)
        // The text goes on the side of the target with more room.
        val below = target.y < h / 2f
        // With h=2000, target.y=300, density 2 (margin 48) and a radius of 80, the target is in
        // the upper half, so textTop = 300+80+48 = 428.
        textTop = if (below) target.y + innerCircleRadius + margin else target.y - innerCircleRadius - margin - textHeight
        outerCenter = PointF(w / 2f, if (below) (target.y + textTop + textHeight) / 2f else (textTop + target.y) / 2f)
        // The radius must reach past the target circle plus margin, and must be at least half the
        // width plus half the text height.
        outerRadius = max(
            hypot(target.x - outerCenter.x, target.y - outerCenter.y) + innerCircleRadius + margin,
            textHeight / 2f + w / 2f
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing order matters: dim first, the outer circle over it, then the clear circle
        // erasing both at the target.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawCircle(outerCenter.x, outerCenter.y, outerRadius * progress, outerPaint)
        canvas.drawCircle(target.x, target.y, innerCircleRadius * progress, clearPaint)
        val margin = 24f * density
        var top = textTop
        icon?.let {
            val left = (width - it.intrinsicWidth) / 2
            it.setBounds(left, top.toInt(), left + it.intrinsicWidth, top.toInt() + it.intrinsicHeight)
            it.alpha = (255 * progress).toInt()
            it.draw(canvas)
            top += it.intrinsicHeight
        }
        textLayout?.let {
            // The text fades in with progress, just as the icon does above.
            textPaint.alpha = (255 * progress).toInt()
            canvas.save()
            canvas.translate(margin, top)
            it.draw(canvas)
            canvas.restore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down and move events are consumed without acting, so only a finger lift decides the
        // outcome.
        if (event.action != MotionEvent.ACTION_UP) return true
        // Uses the full inner radius rather than the animated one, so a tap counts as on-target
        // even mid-animation.
        if (hypot(event.x - target.x, event.y - target.y) <= innerCircleRadius) onTargetClick?.invoke(this)
        else onCancel?.invoke(this)
        dismiss()
        return true
    }

    /**
     * Closes the overlay.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        (parent as? ViewGroup)?.removeView(this)
        // Runs after removal, whether dismissal came from a tap or a direct call.
        onDismissed?.invoke(this)
    }
}
