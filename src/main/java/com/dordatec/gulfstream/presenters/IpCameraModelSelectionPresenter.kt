package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel
import com.dordatec.gulfstream.views.IpCameraModelSelectionView
import moxy.InjectViewState

/**
 * Presenter of the model choice for a camera whose QR code named no model: every model the app
 * can add is offered, none chosen at first. The screen's adapter marks the chosen item in [model].
 */
@InjectViewState
class IpCameraModelSelectionPresenter(serial: String) : BasePresenter<IpCameraModelSelectionView>() {

    val model = IpCameraModelSelectionViewModel(serial, IpCameraType.values().map { IpCameraModelViewModel(it) })

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }
}
