/*
 * Models an IP camera read by Gson and maps its fields onto the BaseDevice contract. The model
 * string selects the camera type, which picks the error image. Preview snapshots go to
 * CacheManager under a key built from the current agreement, current panel and serial number, so
 * savePreview and existingPreviewPath see the same file only while those stay unchanged. The
 * companion password rule is also used by the password change form.
 */
package com.dordatec.gulfstream.models.videos

import android.graphics.drawable.Drawable

import com.google.gson.annotations.SerializedName
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.utils.drawable
import com.briletec.utils.CacheManager
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.ipcameras.IpCameraType

import java.io.Serializable
import java.util.regex.Pattern

class IpCamera(

    val lastStreamFrame: Icon? = null,

    @SerializedName("online")
    val isOnline: Boolean = false,

    @SerializedName("motionDetectionIsOn")
    var isMotionDetectionOn: Boolean = false,

    val vendor: String? = null,
    val model: String? = null,
    val serialNumber: String? = null

) : BaseCamera(), BaseDevice, Serializable {

    companion object {
        /**
         * Accepts only 8 to 32 letters or digits with at least one digit and at least one
         * uppercase letter, and rejects null; for example "Abcdefg1" passes, "abcdefg1" fails for
         * lack of an uppercase letter, and "Abc1" is too short.
         */
        fun validatePass(pass: String?): Boolean {
            return if (pass == null) {
                false
            } else {
                val PATTERN_18_N: Pattern = Pattern.compile("[A-Za-z0-9]{8,32}")
                val PATTERN_1n: Pattern = Pattern.compile(".*[0-9]+.*")
                val PATTERN_Al: Pattern = Pattern.compile(".*[A-Z]+.*")

                PATTERN_18_N.matcher(pass).matches()
                        && PATTERN_1n.matcher(pass).matches()
                        && PATTERN_Al.matcher(pass).matches()
            }
        }
    }

    override val serial: String? get() = serialNumber
    override val type: DeviceType get() = DeviceType.IP_CAMERA
    override val image: Icon? get() = icon
    override val preview: Icon? get() = lastStreamFrame
    override val label: String get() = name
    override val iconId: Int get() = R.drawable.ic_icon_add_camera

    @Ignore
    override var loadState = LoadState.COMPLETE

    fun getCameraType(): IpCameraType {
        return IpCameraInfoModel.typeByModel(model)
    }

    fun getErrorImage(): Drawable {
        // The when is used as a value, so every IpCameraType needs a branch, and adding a type
        // requires choosing an image here.
        return drawable(when (getCameraType()) {
            IpCameraType.CUE2,
            IpCameraType.DB11 -> R.drawable.img_camera_cue_eror
            IpCameraType.LOOC,
            IpCameraType.LOOC2 -> R.drawable.add_camera_indicator_red
        })
    }

    private fun buildPreviewCacheKey(): String {
        // A null serial number becomes the text "null" inside the key.
        return "ipCamera-${currentAgreement().id}-${currentPanel().id}-$serialNumber"
    }

    val existingPreviewPath: String?
        get() = CacheManager.getFile(buildPreviewCacheKey())?.path

    fun savePreview(playWindow: LCOpenSDK_PlayWindow) {
        with(CacheManager) {
            // Drops the old snapshot first so a failed capture cannot leave the previous frame
            // behind; if no file can be created, the method returns with nothing cached.
            removeData(buildPreviewCacheKey())
            val tempFile = createEmptyFile(buildPreviewCacheKey(), 315360000000L, ".jpg") ?: return
            try {
                if (!tempFile.exists()) tempFile.createNewFile()
                playWindow.snapShot(tempFile.path)
            } catch (error: Throwable) {
                error.printStackTrace()
                // Removes the entry again so a partly written or empty file is not reported by
                // existingPreviewPath.
                removeData(buildPreviewCacheKey())
            }
        }
    }

    /**
     * Compares base-class state plus every constructor field; loadState is left out, so loading
     * progress never changes equality, and hashCode mixes the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpCamera) return false
        if (!super.equals(other)) return false

        if (isOnline != other.isOnline) return false
        if (isMotionDetectionOn != other.isMotionDetectionOn) return false
        if (lastStreamFrame != other.lastStreamFrame) return false
        if (vendor != other.vendor) return false
        if (model != other.model) return false
        if (serialNumber != other.serialNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (lastStreamFrame?.hashCode() ?: 0)
        result = 31 * result + (if (isOnline) 1 else 0)
        result = 31 * result + (if (isMotionDetectionOn) 1 else 0)
        result = 31 * result + (vendor?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        return result
    }
}
