/*
 * Draws an inflated placeholder view straight onto the canvas of a list with no data items,
 * without adding it to the view hierarchy. The setters for text, icon and gravity change that view
 * and ask the list that last drew it to redraw its decorations. Each draw measures the view
 * against the list's free area below any header row and inside its padding, then shifts the canvas
 * by the gravity to place it. The list is known only after the first onDraw, so changes made
 * before then do not trigger a redraw.
 */
package com.briletec.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter

/**
 * Draws a placeholder view (the layout [id]) over a list that has no items: a message in its
 * text view [textViewId] ([text], or the string [textResourceId]) with an icon above it
 * ([drawable], or [iconResourceId]), placed by [gravity] (centred by default; TOP sits under a
 * header row). Header and footer rows don't count as items.
 */
open class EmptyDecoration(
    context: Context,
    @LayoutRes id: Int,
    @IdRes textViewId: Int? = null,
    @StringRes textResourceId: Int? = null,
    @DrawableRes iconResourceId: Int? = null,
    gravity: Int? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated against a throwaway FrameLayout so the layout's own size params are kept; it is
     * never attached, so it is measured and laid out on every draw.
     */
    val view: View = LayoutInflater.from(context).inflate(id, FrameLayout(context), false)

    /**
     * Without a view id, the layout root is used only if it is itself a TextView; otherwise text
     * and icon changes do nothing.
     */
    private var textView: TextView? = textViewId?.let { view.findViewById(it) } ?: view as? TextView
    private var parent: RecyclerView? = null

    @get:JvmName("gravityValue")
    @set:JvmName("gravityValue")
    var gravity: Int = gravity ?: Gravity.CENTER
        set(value) {
            field = value
            parent?.invalidateItemDecorations()
        }

    @get:JvmName("textValue")
    @set:JvmName("textValue")
    var text: CharSequence?
        get() = textView?.text
        set(value) {
            textView?.text = value
            parent?.invalidateItemDecorations()
        }

    /**
     * Index 1 of compoundDrawables is the top one, matching the slot the setter fills.
     */
    @get:JvmName("drawableValue")
    @set:JvmName("drawableValue")
    var drawable: Drawable?
        get() = textView?.compoundDrawables?.get(1)
        set(value) {
            textView?.setCompoundDrawablesWithIntrinsicBounds(null, value, null, null)
            parent?.invalidateItemDecorations()
        }

    init {
        textResourceId?.let { text(it) }
        iconResourceId?.let { drawable(it) }
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    /**
     * Which view of the layout shows the text.
     */
    fun textView(@IdRes textViewId: Int) {
        textView = view.findViewById(textViewId)
    }

    fun text(@StringRes textId: Int) {
        text = view.context.getString(textId)
    }

    /**
     * Sets the icon [drawableId] and returns it.
     */
    fun drawable(@DrawableRes drawableId: Int): Drawable? =
        AppCompatResources.getDrawable(view.context, drawableId).also { drawable = it }

    /**
     * Array and header-footer adapters are judged by their data items, so header or footer rows
     * alone still show the placeholder.
     */
    private fun hasItems(adapter: RecyclerView.Adapter<*>): Boolean = when (adapter) {
        is RecyclerArrayAdapter<*> -> adapter.items.isNotEmpty()
        is HeaderFooterListAdapter<*, *, *> -> adapter.dataItems.isNotEmpty()
        else -> adapter.itemCount > 0
    }

    private fun headerBottom(parent: RecyclerView): Int {
        val adapter = parent.adapter ?: return 0
        val hasHeader = when (adapter) {
            is HeaderArrayAdapter<*, *, *> -> adapter.hasHeader()
            is HeaderFooterListAdapter<*, *, *> -> adapter.header != null
            else -> false
        }
        if (!hasHeader) return 0
        // The header is not laid out when it is scrolled off, so this gives 0 and the placeholder
        // starts at the list's top padding.
        return parent.findViewHolderForAdapterPosition(0)?.itemView?.bottom ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        this.parent = parent
        val adapter = parent.adapter ?: return
        if (hasItems(adapter)) return

        // For example, a header bottom of 120 and a top padding of 16 give top 120, and the height
        // left is the list height minus 120 minus the bottom padding.
        val top = maxOf(headerBottom(parent), parent.paddingTop)
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val height = parent.height - top - parent.paddingBottom
        if (width <= 0 || height <= 0) return
        view.measure(spec(width, view.layoutParams?.width), spec(height, view.layoutParams?.height))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // For example, a width of 1000 and a measured width of 400, centred, give dx = paddingLeft
        // + 300.
        val dx = parent.paddingLeft + when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT, Gravity.START -> 0
            Gravity.RIGHT, Gravity.END -> width - view.measuredWidth
            else -> (width - view.measuredWidth) / 2
        }
        val dy = top + when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0
            Gravity.BOTTOM -> height - view.measuredHeight
            else -> (height - view.measuredHeight) / 2
        }
        // The save and restore keep the translation from affecting what is drawn after this.
        c.save()
        c.translate(dx.toFloat(), dy.toFloat())
        view.draw(c)
        c.restore()
    }

    /**
     * MATCH_PARENT fills the space exactly, and wrap or missing params are capped at it. A fixed
     * pixel size is used exactly, even when it is larger than the space.
     */
    private fun spec(size: Int, param: Int?) = when (param) {
        ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        null, ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
        else -> View.MeasureSpec.makeMeasureSpec(param, View.MeasureSpec.EXACTLY)
    }
}
