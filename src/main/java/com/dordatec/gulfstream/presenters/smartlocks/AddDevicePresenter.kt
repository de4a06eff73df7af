package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.AddDeviceView
import moxy.InjectViewState

/** The kinds of device a user can add with a new contract: a smart lock or an IP camera. */
@InjectViewState
class AddDevicePresenter : AppPresenter<AddDeviceView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(
            listOf(
                Device(R.string.smart_lock, R.drawable.ic_dev_lock),
                Device(R.string.ip_camera, R.drawable.ic_icon_add_camera)
            )
        )
    }
}
