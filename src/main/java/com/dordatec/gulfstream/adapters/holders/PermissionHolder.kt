/*
 * Shows a single UserPermission entry in the permission list by binding it to the layout's model
 * variable. It rebinds on every plain update and on payload updates that contain
 * UiConstants.Payload.ALL; the holder itself sets no click listeners.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPermissionBinding
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.screens.UiConstants

class PermissionHolder(parent: ViewGroup)
    : BindingHolder<ItemPermissionBinding>(parent, R.layout.item_permission) {

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any) {
        // The item must be a UserPermission; any other type makes this cast throw
        // ClassCastException.
        binding.model = item as UserPermission
        binding.executePendingBindings()
    }
}
