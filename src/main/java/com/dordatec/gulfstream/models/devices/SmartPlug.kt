/*
 * Models a smart plug device whose power state is an integer status code, from which the icon,
 * power flag and detection flag are derived. Within this class, setPower is the only method that
 * writes that status, and consumption has a private setter. The support check asks the current
 * panel whether it can perform the switching action opposite to the present state. Equality and
 * hashing extend the ImageItem base with load state, consumption and status.
 */
package com.dordatec.gulfstream.models.devices

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.ironwaterstudiolegacy.controls.TypefaceSpanEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.ImageItem
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

class SmartPlug : ImageItem(), Serializable, BaseDevice {

    override val serial: String
        get() = id.toString()

    override val type: DeviceType
        get() = DeviceType.SMART_PLUG

    override val iconId: Int
        get() = if (isPower) R.drawable.ic_smart_plug_on else R.drawable.ic_smart_plug_off

    override val label: String
        get() = name ?: ""

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    /**
     * A null status counts as detected, and only the NOT_DETECTED code marks the plug as missing;
     * a new instance starts as NOT_DETECTED.
     */
    override val isDetected: Boolean
        get() = status == null || status != NOT_DETECTED

    var consumption: Int? = null
        private set

    private var status: Int? = NOT_DETECTED

    /**
     * This is true only for POWER_ON (0), so POWER_OFF, NOT_DETECTED and null all read as off.
     */
    val isPower: Boolean
        get() = status != null && status == POWER_ON

    /**
     * When the plug is off, this checks activation support; when it is on, it checks deactivation
     * support.
     */
    val support: Boolean get() = !isPower && currentPanel().support(OperationType.ACTIVATE_SMART_PLUG)
            || isPower && currentPanel().support(OperationType.DEACTIVATE_SMART_PLUG)

    fun setPower(power: Boolean) {
        status = if (power) POWER_ON else POWER_OFF
    }

    fun consumptionFormatted(): CharSequence {
        // A null consumption is shown as 0 in the watts template.
        val consumption = string(R.string.watts_template, this.consumption ?: 0)
        val spannable = SpannableString(consumption)
        // Only the final two characters of the formatted text get the 14-size regular gray font.
        spannable.setSpan(
            TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14, R.color.gray7),
            spannable.length - 2,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires the exact same runtime class, then compares the ImageItem fields through
        // the base equals.
        if (other?.javaClass != javaClass) return false

        other as SmartPlug
        if (!super.equals(other)) return false

        if (loadState != other.loadState) return false
        if (consumption != other.consumption) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + loadState.hashCode()
        // Null hashes as 0, so null and zero consumption collide without being equal.
        result = 31 * result + (consumption ?: 0)
        result = 31 * result + (status ?: 0)
        return result
    }

    override fun toString(): String {
        return "SmartPlug(id=$id, name=$name, image=$image, loadState=$loadState, consumption=$consumption, status=$status)"
    }

    companion object {

        const val POWER_ON = 0
        const val POWER_OFF = 1
        const val NOT_DETECTED = 2

        /**
         * Formats the last update time of the current panel's smart-plug store for display.
         */
        @JvmStatic
        fun getLastUpdate(context: Context): String = DateUtils.millisToSmartFormat(
            context,
            currentPanel().deviceStore[DeviceType.SMART_PLUG].lastUpdateMillis
        )
    }

}
