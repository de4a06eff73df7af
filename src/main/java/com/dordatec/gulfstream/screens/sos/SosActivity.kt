/*
 * Sends one SOS request for the current agreement and panel when the SosButton's super-long click
 * fires, and reports progress in a status line. callArmedForces runs in lifecycleScope and makes
 * the server call on Dispatchers.IO. The button stays off while a call is pending, so only one
 * request runs at a time; a failure turns it back on.
 */
package com.dordatec.gulfstream.screens.sos

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.SosButton
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The panel's SOS: holding the button until its ring is full calls the rapid response team to the
 * selected object, the same call the motion SOS makes.
 */
class SosActivity : AppCompatActivity() {

    private lateinit var tvStatus: TextView
    private lateinit var btnSos: SosButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos)
        title = currentAgreement().name
        tvStatus = findViewById(R.id.tv_sos_status)
        btnSos = findViewById(R.id.btn_sos_call)
        btnSos.setContent(getString(R.string.sos_hold), R.drawable.sos_icon)
        btnSos.setOnSuperLongClickListener { callArmedForces() }
        findViewById<TextView>(R.id.btn_sos_close).setOnClickListener { finish() }
    }

    private fun callArmedForces() = lifecycleScope.launchHere {
        // Disabled first, so a second hold cannot start another call before this one ends.
        btnSos.isSuperLongClickEnabled = false
        tvStatus.setText(R.string.sos_calling)
        val result = withContext(Dispatchers.IO) {
            AgreementsService.callArmedForces(currentAgreement().id, currentPanel().id)
                .call<ApiResult<Any>>(null).data
        }
        // A null result, when there is no answer, counts as a failure.
        if (result?.isSuccess == true) {
            tvStatus.setText(R.string.sos_called)
        } else {
            // Shows the server's message if it is non-empty, otherwise a generic error, and
            // re-enables the button so the user can hold it again.
            tvStatus.text = result?.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.error_common)
            btnSos.isSuperLongClickEnabled = true
        }
    }
}
