/*
 * List row for a photo sensor device: it binds a PhotoSensorViewModel and reports presses on the
 * device button to onItemClick with the view model's data. The model property casts the base
 * holder's current item again on every read, so the press handler always sees the item from the
 * latest update rather than one captured when the holder was created.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemPhotoSensorBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel

class PhotoSensorHolder(parent: ViewGroup, private val onItemClick: (BaseDevice) -> Unit)
    : BindingHolder<ItemPhotoSensorBinding>(parent, R.layout.item_photo_sensor) {

    /**
     * The value is not cached, so it follows the item each time a recycled holder is rebound.
     */
    private val model: PhotoSensorViewModel
        get() = item as PhotoSensorViewModel

    init {
        MaterialPressAnimator(binding.btnDevice, autoActivate = true) {
            onItemClick(model.data)
            false
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll()
    }

    /**
     * Takes no argument because model reads the item that super.update has just stored, so
     * super.update must run before this.
     */
    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
