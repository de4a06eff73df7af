package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraSolverView
import moxy.InjectViewState

/**
 * Presenter of the "what does the camera's indicator show" step; the answer itself stays in the
 * screen's radio group.
 */
@InjectViewState
class IpCameraSolverPresenter : AppPresenter<IpCameraSolverView>() {

    private val model = IpCameraSolverModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }
}
