package com.briletec.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row. The adapters of this package bind it with [update]: the whole item, or the item
 * with the payloads of a partial change (flattened). [item] is the last item bound.
 */
open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * An empty row (a bare view) for [parent].
     */
    constructor(parent: ViewGroup) : this(View(parent.context))

    @get:JvmName("itemValue")
    var item: Any? = null
        protected set

    /**
     * [item] in call form.
     */
    fun getItem(): Any? = item

    val context: Context
        get() = itemView.context

    /**
     * Binds [item] whole.
     */
    open fun update(item: Any) {
        this.item = item
    }

    /**
     * Binds a partial change of [item], described by [payloads].
     */
    open fun update(item: Any, payloads: List<Any>) {
        this.item = item
    }

    /** The row was attached to the window. */
    open fun onAttach() {}

    /** The row was detached from the window. */
    open fun onDetach() {}
}
