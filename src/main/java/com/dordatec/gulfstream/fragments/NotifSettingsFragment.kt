/*
 * Shows the notification switch list and keeps the location notification flag of the current
 * agreement in line with Play Services, permissions, GPS state and a home geofence. Handlers for
 * four broadcast actions feed it: alert results, geofence errors, switch toggles and location
 * provider changes. A toggle of the item with id -1 runs a chain: the fine location request (code
 * 10), then on Android 10+ possibly the background location screen (code 34), then
 * processBackgroundLocation, which enables GPS and registers the geofence. Other items go straight
 * to the presenter. Whenever a step fails, the flag is saved as false and the list is redrawn so
 * the switch turns back off.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.PermissionsFr
import com.briletec.ui.utils.openSettings
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.showSnackbar as showUiSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.ironwaterstudiolegacy.utils.LocationHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.NotifSwitchesAdapter
import com.dordatec.gulfstream.databinding.FragmentNotifSettingBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.presenters.NotifSettingsPresenter
import com.dordatec.gulfstream.screens.TurnOnLocationActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.services.HomeGeofenceService
import com.dordatec.gulfstream.utils.GpsEnableRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.getBackgroundLocationAvailable
import com.dordatec.gulfstream.utils.plusAssign
import com.dordatec.gulfstream.utils.receiver
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import com.dordatec.gulfstream.views.NotifSettingsView
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter

class NotifSettingsFragment : ToolbarFragment2<FragmentNotifSettingBinding>(R.layout.fragment_notif_setting),
    NotifSettingsView {

    companion object {
        private const val TAG_MESSAGE = "TAG_MESSAGE"

        private const val TAG_UNAVAILABLE = "TAG_UNAVAILABLE"

        /**
         * Returns early for a null activity, an empty message, or when a snackbar already shows
         * the same text. The snackbar is anchored to the coordinator view, or to the content root
         * if that is missing. Its Open action runs onOpen, or without one shows the message in an
         * AlertFragment tagged TAG_MESSAGE, whose result onAlertResult ignores.
         */
        fun showSnackbar(activity: Activity?, message: String, onOpen: (() -> Unit)? = null) {
            if (activity == null || message.isEmpty()) return

            val tvSnackMessage = activity.findViewById<TextView?>(R.id.snackbar_text)
            if (tvSnackMessage != null && tvSnackMessage.text == message) return

            val view = activity.findViewById<View?>(R.id.coordinator)
                ?: activity.findViewById<View>(android.R.id.content)

            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.open) {
                    if (onOpen == null) {
                        val args = AlertFragment.args(message = message)
                        activity.showDialog(AlertFragment::class, args, TAG_MESSAGE)
                    } else {
                        onOpen.invoke()
                    }
                }.show()
        }
    }

    private val presenter by moxyPresenter { NotifSettingsPresenter() }

    /**
     * Kept after the request so the code-10 result can call showDeniedForeverMessageIfNeeded on
     * the same object.
     */
    private var permission: Permissions? = null

    /**
     * Set in processLocation and cleared 200 ms after the code-10 result, so only one fine
     * location request runs at a time.
     */
    private var fineLocationRequested = false

    /**
     * Created in onActivityCreated, so every use goes through a null check.
     */
    private var gpsEnableRequest: GpsEnableRequest? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        receiver({ onAlertResult(AlertResult.fromIntent(it), it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        receiver({ onGeofenceError(it?.getIntExtra("code", -1) ?: -1) }, "com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR")
        // The toggle is dropped when the intent has no NotifModel under "data"; a missing
        // "enabled" extra reads as false.
        receiver({ intent ->
            intent.getObject<NotifModel>("data")?.let { data ->
                intent?.getBooleanExtra("enabled", false)?.let { enabled ->
                    onSwitchToggle(data, enabled)
                }
            }
        }, "com.dordatec.gulfstream.ACTION_SWITCH_TOGGLE")
        receiver({ intent ->
            if (intent?.action?.let { Regex(LocationManager.PROVIDERS_CHANGED_ACTION).matches(it) } == true) {
                presenter.updateLocationNotifSupported()
            }
        }, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        gpsEnableRequest = GpsEnableRequest(requireActivity())
        binding.rvItems.adapter = NotifSwitchesAdapter()
        binding.srlItems.setOnRefreshListener { presenter.load() }

        // Without Play Services the location notification is forced off for all agreements before
        // any switch is shown.
        if (!GulfStreamUtils.playServicesIsAvailable(context)) {
            currentAgreement().isLocationNotifEnabled = false
            allAgreements().save()
        }
        // The location notification is also switched off when background location is not
        // available, for example after the grant was revoked outside the app.
        if (currentAgreement().isLocationNotifEnabled && !requireContext().getBackgroundLocationAvailable()) {
            currentAgreement().isLocationNotifEnabled = false
            currentAgreement().save()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.updateLocationNotifSupported()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to gpsEnableRequest. Code 34 is the one used to start
        // TurnOnLocationActivity, so returning from that screen resumes the chain whatever its
        // resultCode.
        lifecycleScope.launchUI { gpsEnableRequest?.onActivityResult(requestCode, resultCode, data) }
        if (requestCode == 34) processBackgroundLocation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            9 -> {
                // Any denial of fine location under code 9 turns the switch off and redraws the
                // list.
                if (!Permissions.checkFineLocation(permissions, grantResults.toTypedArray())) {
                    currentAgreement().apply {
                        isLocationNotifEnabled = false
                        save()
                    }
                    notifyAllItems()
                }
            }
            10 -> {
                // The flag stays set for 200 ms after the result, so a toggle broadcast arriving
                // in that window starts no second request.
                lifecycleScope.launchUI {
                    delay(200)
                    fineLocationRequested = false
                }
                if (Permissions.fineLocationAvailable(requireContext())) {
                    // From Android 10 background location is a separate grant; if it is missing,
                    // the user is sent to TurnOnLocationActivity with code 34, otherwise the chain
                    // continues at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !requireContext().getBackgroundLocationAvailable()) {
                        showActivity(TurnOnLocationActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, 34)
                    } else {
                        processBackgroundLocation()
                    }
                } else {
                    // On denial the flag is saved off and the switches are redrawn to show it, and
                    // the denied-forever message may follow.
                    currentAgreement().apply {
                        isLocationNotifEnabled = false
                        save()
                    }
                    notifyAllItems()
                    permission?.showDeniedForeverMessageIfNeeded()
                }
            }
        }
    }

    override fun init(model: NotifSettingsViewModel) {
        binding.model = model
        binding.executePendingBindings()
        notifyAllItems()
    }

    override fun showNotifUnavailable(item: NotifModel, type: DeviceType) {
        activity?.let {
            // The DeviceType goes into the dialog args under "data", so onAlertResult can open
            // device ordering for it after OK.
            val args = AlertFragment.args(title = item.groupName, messageId = R.string.notif_unavailable, okTextId = R.string.send, cancelTextId = R.string.to_cancel, cancelable = true, okFirst = true).apply {
                this += "data" to type
            }
            it.showDialog(AlertFragment::class, args, TAG_UNAVAILABLE)
        }
    }

    private fun onAlertResult(result: AlertResult?, data: Intent?) {
        if (result == null || data == null) return
        // Dispatches on the dialog tag. The rationale dialog re-requests the stored permissions
        // with code 10, so its result reaches the same branch as a direct request. The other
        // dialogs act only when result.id is -1.
        when (result.tag) {
            "TAG_PERMISSIONS_RATIONALE" -> {
                requestPermissions(data.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS") ?: return, 10)
            }
            "TAG_DENIED_FOREVER" -> if (result.id == -1) {
                activity?.openSettings()
            }
            TAG_UNAVAILABLE -> if (result.id == -1) {
                val type = data.getObject<DeviceType>("data") ?: return
                findNavController().navigate(R.id.action_notifications_to_deviceOrder, DeviceOrderFragment.createArgs(type))
            }
            TAG_MESSAGE -> {
                /* do nothing */
            }
        }
    }

    private fun onGeofenceError(code: Int) {
        // The isFinishing != false test also returns when the fragment has no activity.
        if (activity?.isFinishing != false) return
        when (code) {
            // Geofencing is not available
            1000 -> {
                showSnackbar(
                    activity,
                    string(R.string.need_more_location_sources),
                    ::showLocationHint
                )
            }
            -1 -> {
                // do nothing
            }
            else -> {
                activity?.showUiSnackbar(string(R.string.notifications_are_stopped))
            }
        }
        presenter.updateLocationNotifSupported()
    }

    private fun onSwitchToggle(model: NotifModel, enabled: Boolean) {
        // Id -1 marks the location item. model.enabled is its current state and enabled is the
        // requested one.
        if (model.id == -1)
            processLocation(model.enabled, enabled)
        else
            presenter.changeNotifEnabled(model, enabled)
    }

    private fun notifyAllItems() {
        binding.rvItems.adapter?.let {
            // Redraws every row with the ALL payload; nothing happens while no adapter is set.
            it.notifyItemRangeChanged(0, it.itemCount, UiConstants.Payload.ALL)
        }
    }

    fun showLocationHint() {
        val activity = activity ?: return
        // Location source settings open only once fine location is granted; otherwise the Open
        // action does nothing.
        if (Permissions.fineLocationAvailable(activity)) {
            startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private fun processLocation(actualEnabled: Boolean, requestedEnabled: Boolean) {
        // Without Play Services the switch is forced off. The error snackbar is shown only when
        // the user tried to turn it on.
        if (!GulfStreamUtils.playServicesIsAvailable(activity)) {
            currentAgreement().isLocationNotifEnabled = false
            allAgreements().save()
            notifyAllItems()
            if (requestedEnabled) activity?.showUiSnackbar(string(R.string.play_services_not_available))
            return
        }

        // Only one permission request at a time; reset after the permission result
        if (!fineLocationRequested && (actualEnabled || requestedEnabled)) {
            fineLocationRequested = true
            permission = PermissionsFr(this, 10).apply {
                deniedMessage = string(R.string.enable_location_to_all_time)
                message = string(R.string.need_to_sos)
                addFineLocation()
            }
            permission?.request()
        }
        // Whenever the current state is off, the geofence of the selected agreement is
        // unregistered, even if a permission request was just started.
        if (!actualEnabled) {
            val context = context ?: return
            HomeGeofenceService.unregister(context, Settings.selectedAgreementId)
        }
    }

    /**
     * Runs in a coroutine on the fragment's lifecycle scope. It first tries to turn GPS on when
     * background location is allowed and a home location exists but location is off. It then
     * checks all three conditions again.
     */
    private fun processBackgroundLocation() = lifecycleScope.launchHere {
        /* Attempt to turn on gps if needed */
        if (requireContext().getBackgroundLocationAvailable() && currentAgreement().homeLocation != null && !LocationHelper.isLocationEnabled(requireContext())) {
            gpsEnableRequest?.requestGpsEnable()
        }

        val homeLocation = currentAgreement().homeLocation
        // Only with background location, a home location and location services all present is the
        // flag saved on and the geofence registered around the home location.
        if (requireContext().getBackgroundLocationAvailable() && homeLocation != null && LocationHelper.isLocationEnabled(requireContext())) {
            currentAgreement().apply {
                isLocationNotifEnabled = true
                save()
            }
            presenter.updateLocationNotifSupported()
            HomeGeofenceService.register(requireContext(), Settings.selectedAgreementId, homeLocation)
        } else {
            currentAgreement().apply {
                isLocationNotifEnabled = false
                save()
            }
            notifyAllItems()
            // The message names the first failing cause in this order. For example, with a home
            // location set but location off, it is gps_is_unavailable.
            val text = when {
                currentAgreement().homeLocation == null -> R.string.no_home_location_error
                !LocationHelper.isLocationEnabled(context) -> R.string.gps_is_unavailable
                else -> R.string.no_location_permission
            }
            showSnackbar(activity, string(text))
        }
    }
}
