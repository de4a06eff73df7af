@file:JvmName("BindingAdapterKt")

package com.briletec.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.google.android.material.textfield.TextInputLayout

/**
 * Shown when [present], otherwise gone (takes no space).
 */
@BindingAdapter("bind:presence")
fun setPresence(view: View, present: Boolean) {
    view.visibility = if (present) View.VISIBLE else View.GONE
}

/**
 * Shown when [visible], otherwise invisible (keeps its space).
 */
@BindingAdapter("bind:visibility")
fun setVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("bind:srcCompat")
fun setImageViewResource(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}

/**
 * The drawable resource [resId]; 0 clears the image.
 */
@BindingAdapter("bind:srcCompat")
fun setImageViewResource(view: ImageView, resId: Int) {
    if (resId == 0) view.setImageDrawable(null) else view.setImageResource(resId)
}

/**
 * The error text of the field; null or empty clears it.
 */
@BindingAdapter("bind:error")
fun setError(view: TextInputLayout, error: String?) {
    view.error = error?.takeIf { it.isNotEmpty() }
    if (error.isNullOrEmpty()) view.isErrorEnabled = false
}

/**
 * Shows [items] in the list, whatever adapter of this library it has.
 */
@BindingAdapter("bind:items")
fun setItems(view: RecyclerView, items: List<*>?) {
    submit(view.adapter, items, null, false)
}

/**
 * Shows [items] with [footer] (null: no footer) in the list.
 */
@BindingAdapter(value = ["bind:footer", "bind:items"], requireAll = false)
fun setItems(view: RecyclerView, footer: Any?, items: List<*>?) {
    submit(view.adapter, items, footer, true)
}

@Suppress("UNCHECKED_CAST")
private fun submit(adapter: RecyclerView.Adapter<*>?, items: List<*>?, footer: Any?, withFooter: Boolean) {
    when (adapter) {
        is HeaderFooterListAdapter<*, *, *> -> (adapter as HeaderFooterListAdapter<Any?, Any?, Any?>).let {
            if (withFooter) it.submitList(items, it.header, footer) else it.submitList(items)
        }
        is BaseListAdapter<*> -> (adapter as BaseListAdapter<Any?>).submitList(items)
        is HeaderArrayAdapter<*, *, *> -> (adapter as HeaderArrayAdapter<Any?, Any?, Any?>).let {
            it.animateTo(items)
            if (withFooter) it.footer = footer
        }
        is RecyclerArrayAdapter<*> -> (adapter as RecyclerArrayAdapter<Any?>).animateTo(items)
    }
}
