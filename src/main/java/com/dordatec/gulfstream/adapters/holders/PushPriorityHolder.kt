/*
 * A notifications-list row that binds no item data; its one behaviour is that tapping its priority
 * button navigates from the notifications screen to the notification instruction screen.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPushPriorityBinding
import com.dordatec.gulfstream.fragments.NotificationsFragmentDirections

class PushPriorityHolder(parent: ViewGroup) : BindingHolder<ItemPushPriorityBinding>(parent, R.layout.item_push_priority) {

    init {
        binding.btnPriority.setOnClickListener {
            findNavController().navigate(NotificationsFragmentDirections.actionNotificationsToNotifInstruction())
        }
    }
}
