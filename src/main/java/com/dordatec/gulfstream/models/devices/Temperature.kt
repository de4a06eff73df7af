/*
 * Models a temperature reading as both a device and an alarm sensor. Serial and label are plain
 * mutable fields, and degrees decides whether the sensor counts as detected. The formatted method
 * renders the degrees template and restyles its last two characters in a smaller gray font.
 * Equality compares the same fields that hashing mixes and requires the exact runtime class, so an
 * instance of an open subclass never equals a base instance.
 */
package com.dordatec.gulfstream.models.devices

import android.text.SpannableString
import android.text.Spanned
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import java.io.Serializable

open class Temperature : Serializable, BaseDevice, AlarmSensor {

    override var serial: String = ""
    override var label: String = ""
    override val image: Icon? = null
    override val type: DeviceType
        get() = DeviceType.TEMPERATURE
    override val iconId: Int
        get() = R.drawable.devices_icn_temperature
    /**
     * This type never reports an alarm, and its image is always null.
     */
    override val hasAlarm = false

    /**
     * The sensor counts as detected only once degrees holds a value; null means no reading.
     */
    override val isDetected: Boolean
        get() = degrees != null

    var degrees: Int? = null

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    fun formatted(): CharSequence {
        // A missing reading is rendered as 0 degrees, so only isDetected tells it apart from a
        // real zero.
        val temperature = string(R.string.degrees_template, degrees ?: 0)
        val spannable = SpannableString(temperature)
        spannable.setSpan(
            TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14F, 2, color = R.color.gray7),
            spannable.length - 2,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Temperature

        if (loadState != other.loadState) return false
        if (serial != other.serial) return false
        if (label != other.label) return false
        if (degrees != other.degrees) return false
        if (image != other.image) return false
        if (hasAlarm != other.hasAlarm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loadState.hashCode()
        result = 31 * result + serial.hashCode()
        result = 31 * result + label.hashCode()
        // Null degrees hashes the same as 0.
        result = 31 * result + (degrees ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + hasAlarm.hashCode()
        return result
    }

}
