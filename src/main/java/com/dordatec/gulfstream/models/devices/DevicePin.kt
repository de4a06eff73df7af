/*
 * Describes one pinned device by serial and type. Its companion holds the pin logic for a Panel:
 * building the refresh-icon caption with the last update time, picking default pins by type
 * priority, and adding or removing entries in panel.pinnedDevices within panel.maxPinnedDevices.
 * Pin and unpin change the panel's list in place and then save the current agreement.
 */
package com.dordatec.gulfstream.models.devices

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import java.util.Locale
import kotlin.math.min

class DevicePin(var id: String? = null, var type: DeviceType? = null) : Serializable {

    companion object {
        private const val ICON_SIZE = 16
        /**
         * Order in which types claim cells for default pins; earlier types fill cells first.
         */
        private val DEVICE_PRIORITY = arrayOf(
            DeviceType.IP_CAMERA, DeviceType.BUNDLE_CAMERA_LOCK, DeviceType.CAMERA, DeviceType.SMART_LOCK,
            DeviceType.SMART_PLUG, DeviceType.SWITCH, DeviceType.AIR_QUALITY_SENSOR, DeviceType.TEMPERATURE
        )

        /**
         * Builds an inline refresh icon on a one-character placeholder, a space, then the last
         * update text.
         */
        fun buildDescription(panel: Panel): CharSequence {
            val iconSize = dpToPx(ICON_SIZE.toFloat())
            val text = SpannableStringBuilder()
            val iconSpannable = SpannableString("-")
            val drawable = drawable(R.drawable.icon_devices_refresh)
            drawable.setBounds(0, 0, iconSize, iconSize)
            iconSpannable.setSpan(ImageSpan(drawable), 0, iconSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.append(iconSpannable).append(" ")
            // -1 means no update time, leaving only the icon and space.
            if (panel.latestDevicesUpdate != -1L) {
                // The stored value is divided by 1000 to get seconds, formatted in the time zone
                // of the panel's own agreement, then lowercased.
                val date = DateUtils.utcToSmartFormat(
                    Utils.context, panel.latestDevicesUpdate / 1000,
                    agreementFor(panel.agreementId).timeZone.offsetSeconds,
                    false
                ).lowercase(Locale.getDefault())
                text.append(string(R.string.last_update_template, date))
            }
            return text
        }

        /**
         * Same caption as buildDescription but always with a date, from the given millis and the
         * manager's time zone.
         */
        @JvmStatic
        fun buildLastUpdate(agreement: ObjectManager, millis: Long): CharSequence {
            val iconSize = dpToPx(ICON_SIZE.toFloat())
            val result = SpannableStringBuilder()
            val drawable = drawable(R.drawable.icon_devices_refresh)
            drawable.setBounds(0, 0, iconSize, iconSize)
            val dot = SpannableString("-")
            dot.setSpan(ImageSpan(drawable), 0, dot.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.append(dot).append(' ')
            val date = DateUtils.utcToSmartFormat(
                Utils.context, millis / 1000,
                agreement.timeZone.offsetSeconds,
                false
            ).lowercase(Locale.getDefault())
            result.append(string(R.string.last_update_template, date))
            return result
        }

        /**
         * Devices are sorted by label, with null labels first, and each priority type offers at
         * most its first two.
         */
        fun buildDefaultPinnedDevices(panel: Panel, devices: List<BaseDevice>): Array<DevicePin> {
            val sortedDevices = devices.sortedBy { it.label }
            val pins = ArrayList<DevicePin>()
            // Example: with 3 cells, two IP cameras and one camera, IP cameras take 2 cells
            // leaving 1, the camera takes the last, and later types add nothing.
            var freeCells = panel.maxPinnedDevices
            DEVICE_PRIORITY.forEach { type ->
                freeCells = pins.addDefaultBy(panel, freeCells, type, false, sortedDevices.filter { it.type == type }.take(2))
            }
            return pins.toTypedArray()
        }

        /**
         * Appends pins for devices of one type and returns the cells still free; unsupported types
         * or a null list leave the count unchanged.
         */
        private fun MutableList<DevicePin>.addDefaultBy(
            panel: Panel,
            freeCellsCount: Int,
            type: DeviceType,
            onlyOne: Boolean,
            devices: List<BaseDevice>?
        ): Int {
            return if (panel.support(type.loadOperation) && devices != null)
                freeCellsCount.also {
                    // Zero once the list already holds maxPinnedDevices; otherwise the smallest of
                    // free cells, the onlyOne cap and the device count.
                    val freeDevicesCount = if (size < panel.maxPinnedDevices) min(freeCellsCount, min(if (onlyOne) 1 else Int.MAX_VALUE, devices.size)) else 0
                    for (i in 0 until freeDevicesCount)
                        add(DevicePin(devices[i].serial, type))
                    return freeCellsCount - freeDevicesCount
                } else
                return freeCellsCount
        }

        /**
         * NO_PANEL is compared by identity and never has pins; other panels match on serial.
         */
        fun isPinned(panel: Panel, device: BaseDevice): Boolean {
            return if (panel === Agreement.NO_PANEL) false else panel.pinnedDevices.any { it.id == device.serial }
        }

        /**
         * Appends only while below maxPinnedDevices and returns false when full or for NO_PANEL.
         */
        fun pin(panel: Panel, device: BaseDevice): Boolean {
            if (panel === Agreement.NO_PANEL) return false
            val pinnedDevices = panel.pinnedDevices
            if (pinnedDevices.size < panel.maxPinnedDevices) {
                pinnedDevices.add(DevicePin(device.serial, device.type))
                // Saves the current agreement, not one looked up from the panel.
                currentAgreement().save()
                return true
            }
            return false
        }

        fun unpin(panel: Panel, device: BaseDevice): Boolean {
            return unpin(panel, device.serial)
        }

        /**
         * Removes only the first pin whose id equals serial, so a null serial matches a pin with a
         * null id.
         */
        fun unpin(panel: Panel, serial: String?): Boolean {
            if (panel === Agreement.NO_PANEL) return false
            val pinnedDevices = panel.pinnedDevices
            for (i in pinnedDevices.indices) if (pinnedDevices[i].id == serial) {
                // Returning straight after removal avoids walking indices that have just shifted.
                pinnedDevices.removeAt(i)
                currentAgreement().save()
                return true
            }
            return false
        }

        /**
         * Each call returns a new placeholder device with type OTHER, load state NONE, icon id 0
         * and null serial, image and label.
         */
        fun createEmpty(): BaseDevice {
            return object : BaseDevice {

                override val type: DeviceType
                    get() = DeviceType.OTHER

                override var loadState = LoadState.NONE

                override val serial: Nothing?
                    get() = null

                override val iconId: Int
                    get() = 0

                override val image: Nothing?
                    get() = null

                override val label: Nothing?
                    get() = null
            }
        }
    }

    /**
     * Optional supplier of a Panel, null until assigned.
     */
    var panel: (() -> Panel)? = null
}
