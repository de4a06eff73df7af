package com.briletec.ui.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * A [BaseListAdapter] of items of [T] with an optional [header] row (view type -1) above them and
 * an optional [footer] row (view type -2) below; item rows have view type 0 unless a subclass
 * says otherwise. Rows are [DataItem]s, diffed by [diffCallback].
 */
abstract class HeaderFooterListAdapter<T, H, F>(diffCallback: DiffUtil.ItemCallback<DataItem>) :
    BaseListAdapter<HeaderFooterListAdapter.DataItem>(diffCallback) {

    companion object {
        const val TYPE_HEADER = -1
        const val TYPE_FOOTER = -2
    }

    /**
     * One row: an item, the header or the footer, holding its [data].
     */
    sealed class DataItem {
        abstract val data: Any?

        data class Item(override val data: Any?) : DataItem()
        data class Header(override val data: Any?) : DataItem()
        data class Footer(override val data: Any?) : DataItem()
    }

    private var items: List<T> = emptyList()
    private var headerData: H? = null
    private var footerData: F? = null

    var header: H?
        get() = headerData
        set(value) {
            headerData = value
            submit()
        }

    var footer: F?
        get() = footerData
        set(value) {
            footerData = value
            submit()
        }

    /**
     * Shows [items] (null: none) between [header] and [footer], which are replaced when given.
     */
    fun submitList(items: List<T>?, header: H? = this.header, footer: F? = this.footer) {
        this.items = items ?: emptyList()
        headerData = header
        footerData = footer
        submit()
    }

    private fun submit() {
        val rows = ArrayList<DataItem>(items.size + 2)
        header?.let { rows.add(DataItem.Header(it)) }
        items.forEach { rows.add(DataItem.Item(it)) }
        footer?.let { rows.add(DataItem.Footer(it)) }
        super.submitList(rows)
    }

    /**
     * The items shown, without header and footer.
     */
    val dataItems: List<T>
        get() = items

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DataItem.Header -> TYPE_HEADER
        is DataItem.Footer -> TYPE_FOOTER
        else -> 0
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        getItem(position)?.data?.let { holder.update(it) }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        val data = getItem(position)?.data ?: return
        val flat = flatten(payloads)
        if (flat.isEmpty()) holder.update(data) else holder.update(data, flat)
    }
}
