/*
 * Shows an animated glare over a device row. One GlareDrawable is set on the image once. It is
 * started in onAttach and stopped in onDetach, so it animates only between those two calls.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDeviceGlareBinding
import com.dordatec.gulfstream.drawables.GlareDrawable
import com.dordatec.gulfstream.utils.getDp

class DeviceGlareHolder(
    parent: ViewGroup
) : BindingHolder<ItemDeviceGlareBinding>(parent, R.layout.item_device_glare) {

    private val glare = GlareDrawable(
        0,
        color(R.color.white_70),
        glowWidth = getDp(88f)
    )

    init {
        binding.ivGlare.setImageDrawable(glare)
    }

    override fun onAttach() {
        super.onAttach()
        glare.start()
    }

    override fun onDetach() {
        super.onDetach()
        glare.stop()
    }
}
