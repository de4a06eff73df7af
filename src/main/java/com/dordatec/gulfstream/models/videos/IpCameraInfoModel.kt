/*
 * Holds a camera's model, serial and software version and owns the mapping from a model string to
 * an IpCameraType, which IpCameraInfo reuses. The type getter reruns that mapping on each read, so
 * image follows the current model.
 */
package com.dordatec.gulfstream.models.videos

import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.utils.digitsOnly

data class IpCameraInfoModel(val model: String? = null,
                             val serial: String? = null,
                             val softwareVersion: String? = null) {

    val type get() = typeByModel(model)

    val image get() = drawable(when (type) {
        IpCameraType.LOOC,
        IpCameraType.LOOC2    -> R.drawable.pic_camera_settings
        IpCameraType.CUE2,
        IpCameraType.DB11     -> R.drawable.icon_camera_cue_small_padding
    })

    companion object {
        private const val MODEL_LOOC_ID = "26"
        private const val MODEL_LOOC2_ID = "262"
        private const val MODEL_CUE2_ID = "22"
        private const val MODEL_DB11_ID = "DB11"

        // Tries the localized names first, then the digits of modelField against the numeric ids,
        // then the literal DB11; anything unmatched, null included, becomes LOOC. For example a
        // model matching no name whose digits are "262" maps to LOOC2.
        fun typeByModel(modelField: String?): IpCameraType {
            return when {
                modelField == string(R.string.looc_name)   -> IpCameraType.LOOC
                modelField == string(R.string.looc2_name)   -> IpCameraType.LOOC2
                modelField == string(R.string.cue2_name)   -> IpCameraType.CUE2
                modelField == string(R.string.db11_name)   -> IpCameraType.DB11

                modelField?.digitsOnly == MODEL_LOOC_ID -> IpCameraType.LOOC
                modelField?.digitsOnly == MODEL_LOOC2_ID -> IpCameraType.LOOC2
                modelField?.digitsOnly == MODEL_CUE2_ID -> IpCameraType.CUE2

                modelField == MODEL_DB11_ID -> IpCameraType.DB11

                else                        -> IpCameraType.LOOC
            }
        }
    }
}
