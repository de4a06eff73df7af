/*
 * Describes a camera read by Gson from the short JSON keys SN, DT and SC, and derives everything
 * else from the model string. The type getter reruns IpCameraInfoModel.typeByModel on each read,
 * and the Wi-Fi rules, SSID and four drawable choices all branch on that type.
 */
package com.dordatec.gulfstream.models.videos

import com.google.gson.annotations.SerializedName
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.IpCameraType

import java.io.Serializable

data class IpCameraInfo(
        @SerializedName("SN")
        var serial: String? = null,
        @SerializedName("DT")
        var model: String? = null,
        @SerializedName("SC")
        var wifiPass: String? = null) : Serializable {
    val wifiPassRequired get() = type == IpCameraType.LOOC2

    /**
     * True for any type but LOOC2; a LOOC2 also needs a non-empty wifiPass, so a null or empty
     * password yields false.
     */
    val supportAutoConnect get() = !wifiPassRequired || wifiPass?.isNotEmpty() ?: false

    val type get() = IpCameraInfoModel.typeByModel(model)

    fun isSoftAdd() = type in arrayOf(IpCameraType.DB11, IpCameraType.LOOC2)

    val hasLgbtHeightLight get() = type == IpCameraType.DB11

    private val ssidPrefix
        get() = when (type) {
            IpCameraType.DB11 -> "Doorbell"
            IpCameraType.LOOC2 -> "DAP"
            else -> ""
        }

    /**
     * Types other than DB11 and LOOC2 get an empty prefix, so serial "123" yields "-123" rather
     * than "Doorbell-123".
     */
    val ssid get() = ssidPrefix + "-" + serial

    /**
     * These when expressions have no else branch, so a new IpCameraType value stops compiling
     * until it gets an image here.
     */
    val image get() = drawable(when (type) {
        IpCameraType.DB11     -> R.drawable.doorbell
        IpCameraType.CUE2     -> R.drawable.ic_camera_cue_big_padding
        IpCameraType.LOOC,
        IpCameraType.LOOC2    -> R.drawable.add_camera_model
    })

    fun getIndicatorVerticalBias() = when (type) {
        IpCameraType.LOOC,
        IpCameraType.LOOC2    -> 0.61f
        IpCameraType.DB11,
        IpCameraType.CUE2     -> 0.20f
    }

    val imageWithIndicator get() = drawable(when (type) {
        IpCameraType.DB11     -> R.drawable.doorbell
        IpCameraType.LOOC,
        IpCameraType.LOOC2    -> R.drawable.add_camera_indicator
        IpCameraType.CUE2     -> R.drawable.ic_camera_cue_indicator_green_padding
    })

    val infoImage get() = drawable(when (type) {
        IpCameraType.DB11     -> R.drawable.doorbell_help
        IpCameraType.LOOC,
        IpCameraType.LOOC2    -> R.drawable.camera_photo
        IpCameraType.CUE2     -> R.drawable.img_camera_helper
    })

    val errorImage get() = drawable(when (type) {
        IpCameraType.DB11     -> R.drawable.doorbell
        IpCameraType.LOOC,
        IpCameraType.LOOC2    -> R.drawable.add_camera_indicator_error
        IpCameraType.CUE2     -> R.drawable.img_camera_cue_eror
    })
}
