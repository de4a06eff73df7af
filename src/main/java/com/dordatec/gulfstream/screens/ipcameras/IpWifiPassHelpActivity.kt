/*
 * Screen built on ProtectedActivity2 with the activity_ip_wifi_pass_help layout and a
 * Moxy-injected presenter; it adds no logic of its own.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.os.Bundle

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpWifiPassHelpBinding
import com.dordatec.gulfstream.presenters.IpWifiPassHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.IpWifiPassHelpView

import moxy.presenter.InjectPresenter

class IpWifiPassHelpActivity : ProtectedActivity2<ActivityIpWifiPassHelpBinding>(R.layout.activity_ip_wifi_pass_help),
        IpWifiPassHelpView {

    /**
     * Moxy fills this in through injection, so it is never assigned here; as a lateinit, reading
     * it before injection throws.
     */
    @InjectPresenter
    lateinit var presenter: IpWifiPassHelpPresenter

    /**
     * Only calls the base implementation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
