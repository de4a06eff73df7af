/*
 * Shows a screen whose single download button asks Utils.openApp to open the app with the package
 * id below.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.os.Bundle
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityDownloadDanalockBinding
import com.dordatec.gulfstream.presenters.smartlocks.DownloadDanalockPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.DownloadDanalockView
import moxy.presenter.InjectPresenter

class DownloadDanalockActivity :
    ProtectedActivity2<ActivityDownloadDanalockBinding>(R.layout.activity_download_danalock),
    DownloadDanalockView {

    @InjectPresenter
    lateinit var presenter: DownloadDanalockPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnDownload.setOnClickListener {
            // The package id is passed as a fixed string, so this button always targets that one
            // app.
            Utils.openApp(this, "dk.polycontrol.ekey")
        }
    }
}
