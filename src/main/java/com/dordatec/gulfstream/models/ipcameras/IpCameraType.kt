package com.dordatec.gulfstream.models.ipcameras

import androidx.annotation.StringRes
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
}
