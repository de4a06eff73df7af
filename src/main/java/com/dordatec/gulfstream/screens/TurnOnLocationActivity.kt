/*
 * Asks the user to grant background location access and reports success back to the caller. The
 * turn-on button builds a permission request with code 34 and keeps it so the result callback can
 * show the denied-forever message. Once the result arrives, the screen finishes with RESULT_OK
 * only if background location is now available; otherwise it stays open. A broadcast receiver
 * listens for alert dialog results and opens the app settings when the denied-forever dialog's
 * positive button is pressed. Cancel finishes without setting a result.
 */
package com.dordatec.gulfstream.screens

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.openSettings
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityTurnOnLocationBinding
import com.dordatec.gulfstream.presenters.TurnOnLocationPresenter
import com.dordatec.gulfstream.utils.getBackgroundLocationAvailable
import com.dordatec.gulfstream.views.TurnOnLocationView
import moxy.ktx.moxyPresenter

class TurnOnLocationActivity : ProtectedActivity2<ActivityTurnOnLocationBinding>(R.layout.activity_turn_on_location), TurnOnLocationView {

    private val presenter: TurnOnLocationPresenter by moxyPresenter { TurnOnLocationPresenter() }

    /**
     * Null until the first tap; each tap replaces it, so the callback sees the latest request.
     */
    private var request: Permissions? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnCancel.setOnClickListener { finish() }
        binding.btnTurnOn.setOnClickListener { onTurnOnClick() }

        // Each matching broadcast is parsed into an AlertResult; both must be non-null to act.
        receiver({ intent: Intent? ->
            onAlertResult(AlertResult.fromIntent(intent), intent)
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    private fun onTurnOnClick() {
        // Request code 34 identifies the background location permission request
        val permissions = Permissions(this, 34).apply {
            deniedMessage = R.string.enable_location_to_all_time.string()
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        request = permissions
        permissions.request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored.
        if (requestCode != 34) return
        request?.showDeniedForeverMessageIfNeeded()
        // Success is read from the current location state rather than from grantResults.
        val available = getBackgroundLocationAvailable()
        if (available){
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        result ?: return
        intent ?: return
        // Any other tag or button is ignored.
        if ("TAG_DENIED_FOREVER" == result.tag) {
            if (result.id == DialogInterface.BUTTON_POSITIVE) {
                openSettings()
            }
        }
    }

}
