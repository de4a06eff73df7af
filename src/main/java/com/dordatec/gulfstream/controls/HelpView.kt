/*
 * Draws a full-screen overlay with a tooltip bubble under a target view: a small pointer triangle
 * and a rounded rectangle that holds the text. The text is laid out into a StaticLayout whenever
 * this view lays out or the text changes, the first layout starts a reveal, and layout changes on
 * the target move the bubble. Drawing is clipped to a circle centred on the pointer, and its
 * radius is animated to show or hide the bubble. A click hides the bubble, then after the 400ms
 * animation calls onDismiss and removes the view through the target's dismissHelp.
 */
package com.dordatec.gulfstream.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.core.graphics.withTranslation
import com.briletec.ui.utils.color as colorOf
import com.briletec.ui.utils.staticLayout
import com.briletec.utils.farDist
import com.briletec.utils.launchUI
import com.briletec.utils.viewScope
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.getSp
import com.dordatec.gulfstream.utils.totalLeft
import com.dordatec.gulfstream.utils.totalTop
import kotlinx.coroutines.delay

class HelpView(context: Context, val target: View, val leftOffset: Float? = null, val extraTopOffset: Float = 0F, text: CharSequence? = null) : View(context) {

    /**
     * Registered only while the view is attached, so the bubble follows the target as it moves or
     * resizes.
     */
    private val targetLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateLocation() }

    init {
        setOnClickListener {
            viewScope.launchUI {
                revealOrHide(false)
                delay(400)
                onDismiss?.invoke()
                target.dismissHelp()
            }
        }
    }

    var text: CharSequence? = text
        set(value) {
            field = value
            updateLayout()
        }

    private val textPaint = TextPaint().apply {
        color = colorOf(R.color.white)
        textSize = 14F.getSp()
    }
    private val backPaint = Paint().apply {
        color = colorOf(R.color.gray7)
    }
    private var layout: StaticLayout? = null
    private var anim: ValueAnimator? = null
    private val clipPath = Path()
    /**
     * Pointer triangle in its own coordinates, 20dp wide and 10dp high, with a rounded tip at the
     * top centre; onDraw translates it into place.
     */
    private val pipka = Path()
    private var pipkaLeftOffset = 0F
    private var topOffset = 0F

    private val margin = 16F.getDp()
    private val padding = 12F.getDp()
    /**
     * Horizontal inset of the text from each screen edge: margin plus padding, which is 28dp.
     */
    private val totalOffset get() = margin + padding
    private val pipkaWidth = 20F.getDp()
    private val pipkaHeight = pipkaWidth * 0.5F
    private val pipkaRound = pipkaWidth * 0.1F
    private val round = 10F.getDp()
    /**
     * Radius of the current clip circle. It starts at 0, so nothing shows until the reveal
     * animation grows it.
     */
    private var radius = 0F

    var onDismiss: (() -> Unit)? = null

    init {
        pipka.moveTo(pipkaWidth * 0.5F - pipkaRound, pipkaRound)
        pipka.arcTo(pipkaWidth * 0.5F - pipkaRound, pipkaRound * 0.5F, pipkaWidth * 0.5F + pipkaRound, pipkaRound * 2F, -135F, 90F, false)
        pipka.lineTo(pipkaWidth, pipkaHeight)
        pipka.lineTo(0F, pipkaHeight)
        pipka.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return

        // Everything drawn below is clipped to the animated circle, so the pointer and the bubble
        // appear together.
        canvas.clipPath(clipPath)
        canvas.withTranslation(pipkaLeftOffset, topOffset + extraTopOffset) {
            drawPath(pipka, backPaint)
        }

        // The bubble sits directly under the pointer; its size is the text layout plus padding on
        // each side.
        canvas.withTranslation(margin, topOffset + pipkaHeight + extraTopOffset) {
            val width = layout.width.toFloat() + 2F * padding
            val height = layout.height.toFloat() + 2F * padding
            drawRoundRect(0F, 0F, width, height, round, round, backPaint)
            withTranslation(padding, padding) {
                layout.draw(this)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        target.addOnLayoutChangeListener(targetLayoutListener)
    }

    override fun onDetachedFromWindow() {
        target.removeOnLayoutChangeListener(targetLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateLayout()
    }

    private fun updateLayout() {
        // Only the first layout reveals the bubble; later rebuilds just redraw it.
        val shouldShow = layout == null
        // The text width is the view width minus 56dp, so a 360dp-wide view gives 304dp of text.
        layout = staticLayout(text ?: "", textPaint, (width - 2 * totalOffset).toInt(), Layout.Alignment.ALIGN_NORMAL, 1F, 6F.getDp(), true)
        updateLocation()
        if (shouldShow) revealOrHide(true)
        invalidate()
    }

    private fun updateLocation() {
        topOffset = target.totalTop() + target.height.toFloat()
        // The pointer is centred under the middle of the target unless leftOffset is given, in
        // which case it is measured from the target's left edge.
        pipkaLeftOffset = target.totalLeft() + (leftOffset ?: (target.width.toFloat() * 0.5F)) - pipkaWidth * 0.5F
        invalidate()
    }

    internal fun revealOrHide(show: Boolean) {
        val layout = layout ?: return

        val rect = RectF(margin, topOffset + extraTopOffset, margin + layout.width + 2F * padding, topOffset + extraTopOffset + pipkaHeight + layout.height + 2F * padding)
        val pipkaLoc = PointF(pipkaLeftOffset + pipkaWidth * .5F, topOffset)
        // Cancelling first lets a hide start from whatever radius a running reveal has reached.
        anim?.cancel()
        anim = ValueAnimator.ofFloat(radius, if (show) rect.farDist(pipkaLoc) else 0F).apply {
            duration = 400
            addUpdateListener {
                radius = it.animatedValue as Float
                clipPath.reset()
                clipPath.addCircle(pipkaLoc.x, pipkaLoc.y, radius, Path.Direction.CW)
                invalidate()
            }
        }
        anim?.start()
    }
}
