/*
 * Fills the About screen model once, when the first view attaches, with the signed-in login, a
 * literal app version, the OS release and the device name, then passes it to the view state.
 */
package com.dordatec.gulfstream.presenters

import android.os.Build

import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.AboutViewModel
import com.dordatec.gulfstream.views.AboutView

class AboutPresenter : AppPresenter<AboutView>() {

    private val model = AboutViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        model.apply {
            login = Settings.user?.login
            appVersion = "5.5.1"
            osVersion = Build.VERSION.RELEASE
            deviceModel = GulfStreamUtils.getDeviceName()
        }
        viewState.init(model)
    }
}
