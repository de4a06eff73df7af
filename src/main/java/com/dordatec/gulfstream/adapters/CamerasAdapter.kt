/*
 * Lists cameras and IP cloud entries, with the header and footer view types of HeaderArrayAdapter.
 * getItemViewType keeps those two types and otherwise picks a type from the item's class.
 * onCreateViewHolder maps each type to a holder: cameras get the switch callback, and the banner
 * holder gets the hide and banner-click callbacks.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.CameraHolder
import com.dordatec.gulfstream.adapters.holders.IpCamerasBannerHolder
import com.dordatec.gulfstream.adapters.holders.IpCloudHolder
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import com.dordatec.gulfstream.viewmodels.IpCloudViewModel

class CamerasAdapter(
    context: Context,
    items: ArrayList<Identifiable>,
    private val onHideClick: () -> Unit,
    private val onIpBannerClick: (MarketingCampaign) -> Unit,
    private val onSwCameraClick: (cameraViewModel: CameraViewModel, isCameraChecked: Boolean, camera: IpCamera?) -> Any
) : HeaderArrayAdapter<Identifiable, MarketingCampaign, Unit>(context, items) {

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // -2 and -1 are the footer and header view types of HeaderArrayAdapter
        return if (type == -2 || type == -1) type
        else when (getItem(toItemsPosition(position))) {
            is IpCloudViewModel -> TYPE_IP_CLOUD
            else -> TYPE_CAMERA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        TYPE_CAMERA -> CameraHolder(parent, onSwCameraClick)
        TYPE_IP_CLOUD -> IpCloudHolder(parent)
        else -> IpCamerasBannerHolder(parent, onHideClick, onIpBannerClick)
    }

    /**
     * Items match by serial and are rebound in full with Payload.ALL; differing serials give null.
     */
    override fun sameItems(oldItem: Identifiable, newItem: Identifiable): List<UiConstants.Payload>? =
        if (oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null

    companion object {
        private const val TYPE_CAMERA = 1
        private const val TYPE_IP_CLOUD = 2
    }

}
