/*
 * Shows one air-quality sensor: the constructor's sensor, if any, fills the view on first attach,
 * and updateModel later swaps the sensor and re-initializes the view with the same view model.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import com.dordatec.gulfstream.views.AirInfoView
import moxy.InjectViewState

@InjectViewState
class AirInfoPresenter(var device: AirQualitySensor? = null) : BasePresenter<AirInfoView>() {

    var viewModel = AirQualitySensorViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        device?.let { updateModel(it) }
    }

    fun updateModel(sensor: AirQualitySensor) {
        viewModel.sensor = sensor
        viewState.init(viewModel)
    }
}
