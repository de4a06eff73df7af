package com.dordatec.gulfstream.adapters

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.WifiUtils

/**
 * The Wi-Fi networks found by a scan; the header is the network the phone is connected to, marked
 * as such. A tap on a row or the header reports its network.
 */
class WifiAdapter(
    context: Context,
    items: MutableList<ScanResult>,
    private val onItemClick: (ScanResult) -> Unit
) : HeaderArrayAdapter<ScanResult, ScanResult, Any>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        WifiHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false), viewType == TYPE_HEADER)

    /** Networks with the same name are one row; a new signal level rebinds it. */
    override fun sameItems(oldItem: ScanResult, newItem: ScanResult): List<*>? = when {
        oldItem.SSID != newItem.SSID -> null
        oldItem.level != newItem.level -> listOf(PAYLOAD_SIGNAL)
        else -> emptyList<Any>()
    }

    companion object {
        private const val PAYLOAD_SIGNAL = "signal"
    }

    private inner class WifiHolder(view: View, isHeader: Boolean) : BaseHolder(view) {
        private val tvName = view.findViewById<TextView>(R.id.tv_name)

        init {
            view.findViewById<TextView>(R.id.tv_caption).apply {
                visibility = if (isHeader) View.VISIBLE else View.GONE
                setText(R.string.connected)
            }
            view.setOnClickListener { (item as? ScanResult)?.let(onItemClick) }
        }

        override fun update(item: Any) {
            super.update(item)
            val wifi = item as ScanResult
            tvName.text = wifi.SSID
            WifiUtils.showSignal(wifi, itemView.findViewById(R.id.iv_wifi1), itemView.findViewById(R.id.iv_wifi2),
                itemView.findViewById(R.id.iv_wifi3), itemView.findViewById(R.id.iv_lock))
        }

        override fun update(item: Any, payloads: List<Any>) = update(item)
    }
}
