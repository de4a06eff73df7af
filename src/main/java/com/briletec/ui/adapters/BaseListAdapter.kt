package com.briletec.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A ListAdapter of [BaseHolder] rows, diffed with [diffCallback]; rows are bound with
 * [BaseHolder.update].
 */
abstract class BaseListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, BaseHolder>(diffCallback) {

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        getItem(position)?.let { holder.update(it) }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position) ?: return
        val flat = flatten(payloads)
        if (flat.isEmpty()) holder.update(item) else holder.update(item, flat)
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) = holder.onAttach()

    override fun onViewDetachedFromWindow(holder: BaseHolder) = holder.onDetach()
}

/**
 * Payloads with nested lists (as DiffUtil hands them on) spread out.
 */
internal fun flatten(payloads: List<Any?>): List<Any> {
    val result = ArrayList<Any>()
    payloads.forEach { p ->
        when (p) {
            null -> {}
            is Collection<*> -> result.addAll(flatten(p.toList()))
            else -> result.add(p)
        }
    }
    return result
}
