/*
 * Drives the main screen's list of mixed rows. Each item is an Identifiable view model:
 * getItemViewType maps its class to an integer view type, and onCreateViewHolder maps that integer
 * back to a holder wired to the matching click callbacks. The two when blocks must stay in step,
 * because a type constant with no branch in onCreateViewHolder falls through to EmptyDeviceHolder.
 * Change detection keys on each item's serial through sameItems. dateFor gives SmartDateDecoration
 * the local start of day for event rows.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.utils.Utils
import com.dordatec.gulfstream.adapters.holders.AirHolder
import com.dordatec.gulfstream.adapters.holders.BundleHolder
import com.dordatec.gulfstream.adapters.holders.DeviceGlareHolder
import com.dordatec.gulfstream.adapters.holders.DevicesHeaderHolder
import com.dordatec.gulfstream.adapters.holders.EmptyDeviceHolder
import com.dordatec.gulfstream.adapters.holders.EngineerVisitBannerHolder
import com.dordatec.gulfstream.adapters.holders.EventHolder
import com.dordatec.gulfstream.adapters.holders.EventsHeaderHolder
import com.dordatec.gulfstream.adapters.holders.InsuranceBannerHolder
import com.dordatec.gulfstream.adapters.holders.IpCameraHolder
import com.dordatec.gulfstream.adapters.holders.LastUpdateHolder
import com.dordatec.gulfstream.adapters.holders.LockHolder
import com.dordatec.gulfstream.adapters.holders.MainNavigationHolder
import com.dordatec.gulfstream.adapters.holders.NoDevicesHolder
import com.dordatec.gulfstream.adapters.holders.PanelSectionsHolder
import com.dordatec.gulfstream.adapters.holders.ParsedAlertSignalHolder
import com.dordatec.gulfstream.adapters.holders.PhotoSensorHolder
import com.dordatec.gulfstream.adapters.holders.PinDeviceHolder
import com.dordatec.gulfstream.adapters.holders.PlugHolder
import com.dordatec.gulfstream.adapters.holders.SwitchHolder
import com.dordatec.gulfstream.adapters.holders.TemperatureHolder
import com.dordatec.gulfstream.adapters.holders.TriggeredAlertSignalHolder
import com.dordatec.gulfstream.decorations.SmartDateDecoration
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.PanelSectionsViewModel
import com.dordatec.gulfstream.models.banners.Banner
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.viewmodels.AirViewModel
import com.dordatec.gulfstream.viewmodels.BundleViewModel
import com.dordatec.gulfstream.viewmodels.DevicesHeaderViewModel
import com.dordatec.gulfstream.viewmodels.EmptyDeviceViewModel
import com.dordatec.gulfstream.viewmodels.EngineerVisitBannerViewModel
import com.dordatec.gulfstream.viewmodels.EventViewModel
import com.dordatec.gulfstream.viewmodels.EventsHeaderViewModel
import com.dordatec.gulfstream.viewmodels.GlareViewModel
import com.dordatec.gulfstream.viewmodels.IpCameraViewModel
import com.dordatec.gulfstream.viewmodels.LastUpdateViewModel
import com.dordatec.gulfstream.viewmodels.LockViewModel
import com.dordatec.gulfstream.viewmodels.MainBannerViewModel
import com.dordatec.gulfstream.viewmodels.MainNavigationViewModel
import com.dordatec.gulfstream.viewmodels.NoDevicesViewModel
import com.dordatec.gulfstream.viewmodels.PhotoSensorViewModel
import com.dordatec.gulfstream.viewmodels.PinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.PlugViewModel
import com.dordatec.gulfstream.viewmodels.SwitchViewModel
import com.dordatec.gulfstream.viewmodels.TemperatureViewModel
import com.dordatec.gulfstream.viewmodels.alertsignals.ParsedAlertViewModel
import com.dordatec.gulfstream.viewmodels.alertsignals.TriggeredAlertViewModel
import java.util.Calendar

/**
 * The nine callbacks are only stored and handed to holders in onCreateViewHolder; the adapter
 * never calls them itself. The base list starts as an empty ArrayList, so no rows exist until
 * items are supplied through the base class.
 */
class MainAdapter(
    private val onArmClick: (String?) -> Boolean,
    private val onMenuClick: (Int) -> Unit,
    private val onDeviceClick: (BaseDevice) -> Unit,
    private val onBannerClick: (Banner) -> Unit,
    private val onClosedBannerClick: (Banner) -> Unit,
    private val onPinClick: () -> Unit,
    private val onPageChanged: (String?) -> Unit,
    private val onCancelAlertClick: () -> Unit,
    private val onAlarmClick: () -> Unit,
) : RecyclerArrayAdapter<Identifiable>(Utils.context, ArrayList()), SmartDateDecoration.SupportDateSections {

    /**
     * Branches are tested top to bottom and the first matching class wins, so a view model that
     * extends another listed class gets the earlier constant. For example, a
     * TriggeredAlertViewModel item yields 21, which onCreateViewHolder turns into a
     * TriggeredAlertSignalHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {

            is TriggeredAlertViewModel -> TRIGGERED_ALERT_SIGNAL

            is ParsedAlertViewModel -> {
                PARSED_ALERT_SIGNAL
            }
            is PanelSectionsViewModel -> {
                ARM_TYPE
            }

            is MainNavigationViewModel -> {
                MENU_TYPE
            }

            is DevicesHeaderViewModel -> {
                DEVICES_HEADER_TYPE
            }

            is PlugViewModel -> {
                PLUG_TYPE
            }

            is LockViewModel -> {
                LOCK_TYPE
            }

            is TemperatureViewModel -> {
                TEMPERATURE_TYPE
            }

            is AirViewModel -> {
                AIR_TYPE
            }

            is IpCameraViewModel -> {
                IP_CAMERA_TYPE
            }

            is BundleViewModel -> {
                BUNDLE_TYPE
            }

            is PhotoSensorViewModel -> {
                PHOTO_SENSOR_TYPE
            }

            is EmptyDeviceViewModel -> {
                EMPTY_TYPE
            }

            is GlareViewModel -> {
                GLARE_TYPE
            }

            is SwitchViewModel -> {
                SWITCH_TYPE
            }

            is LastUpdateViewModel -> {
                LAST_UPDATE_TYPE
            }

            is EventsHeaderViewModel -> {
                EVENTS_HEADER_TYPE
            }

            is EventViewModel -> {
                EVENT_TYPE
            }

            is MainBannerViewModel -> {
                BANNER_TYPE
            }

            is NoDevicesViewModel -> {
                NO_DEVICES_TYPE
            }

            is PinDeviceViewModel -> {
                PIN_DEVICE_TYPE
            }

            is EngineerVisitBannerViewModel -> {
                ENGINEER_VISIT
            }

            else -> {
                EMPTY_TYPE
            }
        }
    }

    /**
     * Two items count as the same row only when their serial values are equal, and then the answer
     * is a one-element list holding ALL. A serial mismatch returns null, and nothing beyond the
     * serial is compared here.
     */
    override fun sameItems(oldItem: Identifiable, newItem: Identifiable): List<UiConstants.Payload>? {
        return if (oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null
    }

    /**
     * Each view type creates a fresh holder wired to its callbacks. The eight device holders share
     * onDeviceClick, both banner holders share onBannerClick, and both alert holders share
     * onAlarmClick; only the insurance banner also receives onClosedBannerClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            // The panel sections holder is the only one that receives onArmClick and
            // onPageChanged.
            ARM_TYPE -> {
                PanelSectionsHolder(parent, onArmClick, onPageChanged)
            }

            MENU_TYPE -> {
                MainNavigationHolder(parent, onMenuClick)
            }

            DEVICES_HEADER_TYPE -> {
                DevicesHeaderHolder(parent)
            }

            PLUG_TYPE -> {
                PlugHolder(parent, onDeviceClick)
            }

            LOCK_TYPE -> {
                LockHolder(parent, onDeviceClick)
            }

            TEMPERATURE_TYPE -> {
                TemperatureHolder(parent, onDeviceClick)
            }

            AIR_TYPE -> {
                AirHolder(parent, onDeviceClick)
            }

            IP_CAMERA_TYPE -> {
                IpCameraHolder(parent, onDeviceClick)
            }

            BUNDLE_TYPE -> {
                BundleHolder(parent, onDeviceClick)
            }

            PHOTO_SENSOR_TYPE -> {
                PhotoSensorHolder(parent, onDeviceClick)
            }

            // The glare row gets no click callback, unlike the other entries of devicesTypes apart
            // from EMPTY_TYPE.
            GLARE_TYPE -> {
                DeviceGlareHolder(parent)
            }

            SWITCH_TYPE -> {
                SwitchHolder(parent, onDeviceClick)
            }

            LAST_UPDATE_TYPE -> {
                LastUpdateHolder(parent)
            }

            EVENTS_HEADER_TYPE -> {
                EventsHeaderHolder(parent)
            }

            EVENT_TYPE -> {
                EventHolder(parent)
            }

            BANNER_TYPE -> {
                InsuranceBannerHolder(parent, onBannerClick, onClosedBannerClick)
            }

            NO_DEVICES_TYPE -> {
                NoDevicesHolder(parent)
            }

            PIN_DEVICE_TYPE -> {
                PinDeviceHolder(parent, onPinClick)
            }

            ENGINEER_VISIT -> {
                EngineerVisitBannerHolder(parent, onBannerClick)
            }

            TRIGGERED_ALERT_SIGNAL -> TriggeredAlertSignalHolder(parent, onCancelAlertClick, onAlarmClick)

            PARSED_ALERT_SIGNAL -> ParsedAlertSignalHolder(parent, onAlarmClick)

            else -> {
                EmptyDeviceHolder(parent)
            }
        }
    }

    /**
     * Returns null for out-of-range positions, for rows that are not EventViewModel and for events
     * without a date. The stored date and the agreement's offset are both in seconds, so each is
     * scaled by 1000 to milliseconds. With date 1_700_000_000 and offset 3600, the calendar is set
     * to 1_700_000_000_000 ms in a zone built from 3_600_000 ms.
     */
    override fun dateFor(pos: Int): Calendar? {
        if (pos < 0 || pos >= items.size) return null
        val date = (getItem(pos) as? EventViewModel)?.data?.date ?: return null
        val cal = Calendar.getInstance(DateUtils.getTimeZone(currentAgreement().timeZone.offsetSeconds * 1000))
        cal.timeInMillis = date * 1000
        // Zeroing hour, minute, second and millisecond moves the calendar to midnight in that
        // zone, so two events on the same local day return equal instants whatever their times.
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }

    companion object {

        /**
         * Groups the view types of device rows, leaving out headers, banners, navigation, events
         * and alerts. Naming the constants before their declarations works because const values
         * are inlined at compile time.
         */
        val devicesTypes = arrayOf(
            PLUG_TYPE,
            LOCK_TYPE,
            TEMPERATURE_TYPE,
            AIR_TYPE,
            IP_CAMERA_TYPE,
            BUNDLE_TYPE,
            PHOTO_SENSOR_TYPE,
            EMPTY_TYPE,
            GLARE_TYPE,
            SWITCH_TYPE
        )

        /**
         * Each row kind needs its own distinct integer. A new row needs a constant here plus a
         * branch in both getItemViewType and onCreateViewHolder, or it is shown with
         * EmptyDeviceHolder.
         */
        private const val ARM_TYPE = 0
        private const val MENU_TYPE = 1
        private const val DEVICES_HEADER_TYPE = 2
        private const val PLUG_TYPE = 4
        private const val LOCK_TYPE = 5
        private const val TEMPERATURE_TYPE = 6
        private const val AIR_TYPE = 7
        private const val IP_CAMERA_TYPE = 8
        private const val BUNDLE_TYPE = 9
        private const val PHOTO_SENSOR_TYPE = 10
        private const val EMPTY_TYPE = 11
        private const val GLARE_TYPE = 12
        private const val LAST_UPDATE_TYPE = 13
        private const val EVENTS_HEADER_TYPE = 14
        private const val EVENT_TYPE = 15
        private const val BANNER_TYPE = 16
        private const val NO_DEVICES_TYPE = 17
        private const val PIN_DEVICE_TYPE = 18
        private const val ENGINEER_VISIT = 19
        private const val SWITCH_TYPE = 20
        private const val TRIGGERED_ALERT_SIGNAL = 21
        private const val PARSED_ALERT_SIGNAL = 22
    }

}
