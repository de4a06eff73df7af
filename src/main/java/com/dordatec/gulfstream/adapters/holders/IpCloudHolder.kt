/*
 * Shows a row whose only action is a tap that sends a local broadcast to enable IP cloud. It binds
 * no item data, so updates are left entirely to BindingHolder.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemIpCloudBinding

class IpCloudHolder(parent: ViewGroup) : BindingHolder<ItemIpCloudBinding>(parent, R.layout.item_ip_cloud) {

    init {
        binding.btnItem.setOnClickListener {
            context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_ENABLE_IP_CLOUD"))
        }
    }
}
