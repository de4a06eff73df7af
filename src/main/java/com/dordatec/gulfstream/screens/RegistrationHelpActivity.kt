package com.dordatec.gulfstream.screens

import android.os.Bundle
import com.dordatec.gulfstream.R

/**
 * How to get into the app: who can sign up, which e-mail to use, what comes after registration.
 * Opened from the login and registration tabs.
 */
class RegistrationHelpActivity : ToolbarActivity(R.layout.activity_registration_help) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.registration_help_title)
    }

    override fun startIpAlertMonitoring() {}

    override fun stopIpAlertMonitoring() {}

    override fun onAlertSignalReceive() {}
}
