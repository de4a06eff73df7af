package com.dordatec.gulfstream.models.ipcameras

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

/**
 * The IP camera models the app can add. [model] is the vendor's model code shown next to the name;
 * it is empty when the name already says it.
 */
enum class IpCameraType(@StringRes val nameId: Int, val model: String) {
    LOOC(R.string.looc_name, "IPC-C26"),
    LOOC2(R.string.looc2_name, "IPC-C262"),
    CUE2(R.string.cue2_name, "IPC-C22"),
    DB11(R.string.db11_name, "");

    val nameText: String
        get() = string(nameId)

    /** The model's picture. */
    val image: Drawable
        get() = drawable(when (this) {
            DB11 -> R.drawable.doorbell
            CUE2 -> R.drawable.ic_camera_cue_big_padding
            LOOC, LOOC2 -> R.drawable.add_camera_model
        })

    /** Joins a Wi-Fi network through a sound signal from the phone. */
    val isKuku: Boolean
        get() = this == LOOC || this == CUE2

    /** Joins a Wi-Fi network through its own access point (soft-AP), as IpCameraInfo.isSoftAdd. */
    val isWifiStation: Boolean
        get() = this == LOOC2 || this == DB11
}
