package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.WifiPassView
import moxy.InjectViewState

/**
 * Presenter of the Wi-Fi step of adding a camera: the network the phone is on (the camera joins the
 * same one) and its password.
 */
@InjectViewState
class WifiPassPresenter : AppPresenter<WifiPassView>() {

    private val model = WifiPassModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }

    /**
     * [name] as Android reports it (an SSID in quotes); [valid] is false when it is only a stand-in
     * text such as "unknown", which can't be used as a network.
     */
    fun changeWifiName(name: String?, valid: Boolean) {
        model.name = name?.removeSurrounding("\"")
        model.isValidName = valid && !model.name.isNullOrEmpty()
        model.nameError = null
        viewState.init(model)
    }

    /** Goes on with the network and password when the network is known; shows why not otherwise. */
    fun goToNextStep() {
        if (model.validate()) {
            viewState.nextStep(WifiModel(model.name, model.pass))
        } else {
            viewState.init(model)
        }
    }
}
