/*
 * Draws a footer view after the last adapter item of a RecyclerView, in a horizontal or vertical
 * list, and reserves room for it. getItemOffsets adds the footer's measured width or height as a
 * trailing offset on the last item. onDraw remeasures and lays out the footer, then draws it past
 * the last item's edge, clipped to the list. The footer is shifted by a parallax factor and can
 * have a gradient shadow along the list's far edge. With no children, the footer is drawn at the
 * canvas origin.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class FooterDecoration(private val view: View, private val horizontal: Boolean, private val parallax: Float, private val shadowSize: Float) : RecyclerView.ItemDecoration() {

    private var shadowPaint: Paint? = null

    init {
        // The gradient runs from alpha 55 at offset shadowSize, through the midpoint, down to
        // alpha 3 at 0. Once it is drawn at the far edge, the dark side faces the list edge and
        // fades inward. With a shadowSize of zero or less, no paint exists and nothing is drawn.
        if (shadowSize > 0) {
            shadowPaint = Paint().apply {
                if (horizontal) {
                    shader = LinearGradient(shadowSize, 0f, 0f, 0f,
                            intArrayOf(Color.argb(55, 0, 0, 0), Color.argb(55, 0, 0, 0), Color.argb(3, 0, 0, 0)),
                            floatArrayOf(0f, 0.5f, 1f),
                            Shader.TileMode.CLAMP)
                } else {
                    shader = LinearGradient(0f, shadowSize, 0f, 0f,
                            intArrayOf(Color.argb(55, 0, 0, 0), Color.argb(55, 0, 0, 0), Color.argb(3, 0, 0, 0)),
                            floatArrayOf(0f, 0.5f, 1f),
                            Shader.TileMode.CLAMP)
                }
            }
        } else {
            shadowPaint = null
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // The footer is remeasured on every draw with unbounded height, at the parent's exact
        // width when vertical and at most that width when horizontal. getItemOffsets then reuses
        // this size.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.right - parent.left,
                        if (horizontal) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED))

        // Laid out across the full parent width from left to right, whatever width the measure
        // produced.
        view.layout(parent.left, 0, parent.right, view.measuredHeight)
        if (parent.childCount == 0) {
            view.draw(c)
        } else {
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(view)
                // Only the child at the last adapter position gets the footer. checkNotNull throws
                // if the list has no adapter.
                if (pos == checkNotNull(parent.adapter).itemCount - 1) {
                    c.save()

                    if (horizontal) {
                        c.clipRect(view.right, parent.top, parent.right, parent.bottom)
                        val width = this.view.measuredWidth
                        // min(0, gap × parallax): when the footer fits after the item, it sits
                        // flush at the item's edge. Example: with parent width 1000, item right
                        // 900, footer width 200 and parallax 0.5, the gap is -100, giving a
                        // translation of 850; the clip from 900 hides the footer's first 50 px.
                        val translation = view.right + 0f.coerceAtMost((parent.measuredWidth - view.right - width) * parallax)
                        c.translate(translation, 0f)
                        this.view.draw(c)
                        if (shadowSize > 0) {
                            // Offsets the earlier translation, so the origin lands at parent.right
                            // - shadowSize.
                            c.translate(parent.right - shadowSize - translation, 0f)
                            shadowPaint?.let {
                                c.drawRect(0f,
                                        parent.top.toFloat(),
                                        shadowSize,
                                        parent.bottom.toFloat(),
                                        it)
                            }
                        }
                    } else {
                        c.clipRect(parent.left, view.bottom, parent.right, parent.bottom)
                        val height = this.view.measuredHeight
                        val parentRect = Rect()
                        // The vertical case uses the bottom of the list's visible rect rather than
                        // its measured height as the far edge.
                        parent.getLocalVisibleRect(parentRect)
                        val translation = view.bottom + 0f.coerceAtMost((parentRect.bottom - view.bottom - height) * parallax)
                        c.translate(0f, translation)
                        this.view.draw(c)
                        if (shadowSize > 0) {
                            c.translate(0f, parent.bottom - shadowSize - translation)
                            shadowPaint?.let {
                                c.drawRect(parent.left.toFloat(),
                                        0f,
                                        parent.right.toFloat(),
                                        shadowSize,
                                        it)
                            }
                        }
                    }
                    c.restore()
                    // Stops at the first match, since only one child can be the last item.
                    break
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == checkNotNull(parent.adapter).itemCount - 1) {
            if (horizontal) {
                // Measures here only when no size exists yet; otherwise it keeps the size from the
                // last onDraw. Note that height is bounded here with AT_MOST but unbounded in
                // onDraw.
                if (this.view.measuredWidth <= 0) {
                    this.view.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                    parent.measuredWidth,
                                    View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(
                                    parent.measuredHeight,
                                    View.MeasureSpec.AT_MOST))
                }

                outRect.set(0, 0, this.view.measuredWidth, 0)
            } else {
                if (this.view.measuredHeight <= 0) {
                    this.view.measure(
                            View.MeasureSpec.makeMeasureSpec(parent.measuredWidth,
                                    View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.measuredHeight,
                                    View.MeasureSpec.UNSPECIFIED))
                }

                outRect.set(0, 0, 0, this.view.measuredHeight)
            }
        } else {
            // Every item but the last gets zero offsets.
            outRect.setEmpty()
        }
    }
}
