/*
 * Draws a placeholder view straight onto a RecyclerView's canvas while its adapter holds no real
 * items. The placeholder is either passed in directly or inflated from a layout, with an optional
 * message TextView whose text and top drawable can be set later; those setters ask the list last
 * seen in onDraw to redraw. onDraw judges emptiness by adapter type, then measures the view
 * against the canvas, lays it out at the origin and translates it by the gravity offsets.
 */
package com.dordatec.gulfstream.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter

/**
 * Decoration for draw some content like message or some view when list is empty.
 *
 * You must set one of constructor to construct decoration.
 */
open class EmptyDecoration(view: View) : RecyclerView.ItemDecoration() {

    /**
     * textView runs first because text and drawable write to the TextView it finds; without
     * textViewId, messageId and drawableId have no effect. Inflating against a detached
     * FrameLayout gives the root its layout params without attaching it.
     */
    constructor(
        context: Context,
        @LayoutRes resId: Int,
        @IdRes textViewId: Int? = null,
        @StringRes messageId: Int? = null,
        @DrawableRes drawableId: Int? = null,
        gravity: Int? = null
    ) : this(
        LayoutInflater.from(context).inflate(resId, FrameLayout(context), false)
    ) {
        textViewId?.let{ textView(it) }
        messageId?.let{ text(it) }
        drawableId?.let{ drawable(it) }
        gravity?.let{ this.gravity = it }
    }

    /**
     * Set in onDraw; until then the setters trigger no redraw, and the centring, END and BOTTOM
     * offsets are 0.
     */
    private var parent: RecyclerView? = null

    /**
     * A view that is not a ViewGroup is wrapped in a FrameLayout with WRAP_CONTENT params, since
     * onDraw reads layoutParams to measure it.
     */
    val view: View = if (view is ViewGroup) view else FrameLayout(view.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    var gravity: Int = Gravity.CENTER

    private var tvMessage: TextView? = null

    /**
     * Applies only to RecyclerArrayAdapter items: if every item matches, the list still counts as
     * empty.
     */
    var excludeRules: ((item: Any?) -> Boolean)? = null

    /**
     * A header is assumed when position 0 has view type RecyclerView.INVALID_TYPE and its holder
     * is laid out; the method returns that item's view.
     */
    private fun getHeader(recyclerView: RecyclerView?): View? {
        if (recyclerView == null || recyclerView.childCount == 0) return null
        val adapter = recyclerView.adapter
        return if(adapter != null && adapter.itemCount > 0 && adapter.getItemViewType(0) == RecyclerView.INVALID_TYPE)
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView
        else null
    }

    var text: CharSequence?
        get() = tvMessage?.text
        set(value) {
            tvMessage?.text = value
            parent?.invalidateItemDecorations()
        }

    /**
     * Index 1 of compoundDrawables is the top slot, which matches the setter; the setter places
     * the drawable above the text at its intrinsic size.
     */
    var drawable: Drawable?
        get() = tvMessage?.compoundDrawables?.get(1)
        set(value) {
            tvMessage?.setCompoundDrawablesWithIntrinsicBounds(null, value,null,null)
            parent?.invalidateItemDecorations()
        }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        this.parent = parent

        // Example: with a HeaderFooterListAdapter whose header sits at position 0, itemCount 1
        // means only the header is present, so the placeholder is drawn.
        val adapter = parent.adapter ?: return
        val excluded = excludeRules

        // Nothing is drawn while the list has content that is not excluded
        if (adapter is HeaderFooterListAdapter<*, *, *> &&
                ((getHeader(parent) != null && adapter.itemCount > 1) ||
                (getHeader(parent) == null && adapter.itemCount > 0))
            || adapter !is HeaderFooterListAdapter<*, *, *> && adapter is BaseListAdapter<*> && adapter.itemCount > 0

            || adapter is RecyclerArrayAdapter<*> && adapter.items.isNotEmpty() &&
                (excluded == null || adapter.items.any { !excluded(it) })
            || adapter !is HeaderFooterListAdapter<*, *, *> && adapter !is BaseListAdapter<*> && adapter !is RecyclerArrayAdapter<*>
                && adapter.itemCount > 0
        ) return

        // Measuring comes first because calculateDx and calculateDy read the measured size; a
        // parent width of 1080 and a measured width of 400 give dx 340 under CENTER_HORIZONTAL.
        view.apply {
            measure(buildMeasureSpec(c.width, layoutParams.width), buildMeasureSpec(c.height, layoutParams.height))
            val dx = calculateDx()
            val dy = calculateDy()
            layout(0, 0, measuredWidth, measuredHeight)
            c.save()
            c.translate(dx.toFloat(), dy.toFloat())
            view.draw(c)
            c.restore()
        }
    }

    /**
     * MATCH_PARENT fills the canvas, WRAP_CONTENT may grow up to the canvas size, and a fixed size
     * is used exactly.
     */
    private fun buildMeasureSpec(parentSize: Int, viewSize: Int) = when (viewSize) {
        LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY)
        LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST)
        else -> MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY)
    }

    /**
     * After masking, only CENTER_HORIZONTAL, START and END are matched; any other horizontal
     * gravity leaves the view at x 0.
     */
    private fun calculateDx() = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        Gravity.CENTER_HORIZONTAL -> parent?.run { width / 2 - view.measuredWidth / 2 } ?: 0
        Gravity.START -> 0
        Gravity.END -> parent?.run { width - view.measuredWidth } ?: 0
        else -> 0
    }

    private fun calculateDy() = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
        Gravity.CENTER_VERTICAL -> parent?.run{ height / 2 - view.measuredHeight / 2 }?: 0
        // TOP places the view just below a visible header, or at 0 when there is none.
        Gravity.TOP -> getHeader(parent)?.bottom ?: 0
        Gravity.BOTTOM -> parent?.run{ height - view.measuredHeight }?: 0
        else -> 0
    }

    fun textView(@IdRes textViewId: Int) {
        tvMessage = view.findViewById(textViewId)
    }

    fun text(@StringRes messageId: Int) {
        text = view.context.getString(messageId)
    }

    fun drawable(@DrawableRes drawableId: Int) {
        drawable = ContextCompat.getDrawable(view.context, drawableId)
    }

}
