/*
 * A camera model that builds on BaseCamera and presents itself as a device and an alarm sensor.
 * The BaseDevice members are derived from camera fields: id becomes serial, icon becomes image,
 * mainPicture becomes preview and name becomes label. Equality and hashing add the camera-only
 * state to BaseCamera's.
 */
package com.dordatec.gulfstream.models.videos

import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.controls.append
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

class Camera : BaseCamera(), BaseDevice, AlarmSensor {

    var degrees: Int? = null
    /**
     * Read from the JSON key "mainpicture". Its private setter means outside code cannot reassign
     * it.
     */
    @SerializedName("mainpicture") var mainPicture: Icon? = null
        private set

    @Ignore override var loadState: LoadState = LoadState.COMPLETE
    override var hasAlarm: Boolean = false

    /**
     * isDetected is the BaseDevice one, chosen explicitly.
     */
    override val isDetected get() = super<BaseDevice>.isDetected

    /**
     * The serial is the decimal form of the id, so id 42 gives "42", and CamerasData.findBySerial
     * matches on this.
     */
    override val serial get() = id.toString()
    override val type get() = DeviceType.CAMERA
    override val image get() = icon
    override val preview get() = mainPicture
    /**
     * A null name becomes "", which puts unnamed cameras first when sorting by label.
     */
    override val label get() = name.orEmpty()
    override val iconId get() = R.drawable.ic_photo_alert_red

    fun formattedDegrees() = SpannableStringBuilder().apply {
        // also returns the non-null degrees, so the " °C" suffix is added only after a number. For
        // example, 21 gives a large "21" followed by " °C", and null gives an empty builder.
        degrees?.also { append(Utils.context, R.font.roboto_medium, 24f, color = R.color.gray1, text = it.toString()) }
                ?.run { append(Utils.context, R.font.roboto_regular, 14f, color = R.color.gray7, text = " °C") }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Camera

        if (degrees != other.degrees) return false
        if (mainPicture != other.mainPicture) return false
        if (loadState != other.loadState) return false
        if (hasAlarm != other.hasAlarm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null degrees value hashes the same as 0.
        result = 31 * result + (degrees ?: 0)
        result = 31 * result + (mainPicture?.hashCode() ?: 0)
        result = 31 * result + loadState.hashCode()
        result = 31 * result + hasAlarm.hashCode()
        return result
    }

    companion object {
        /**
         * All other fields keep their defaults, so loadState starts as COMPLETE.
         */
        fun create(id: Int, name: String, icon: Icon?) = Camera().apply {
            this.id = id
            this.name = name
            this.icon = icon
        }
    }
}
